/*
 * Sets the single view model field on one of three tab fragment types, chosen by the kind, to the
 * map built from the held ProfileActivityInjector.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.adapter.delegates.UserProfileTabsFragment;
import app.adapter.delegates.UserProfileTabsLightFragment;
import presentation.threadlist.DiscussionTabsFragment;

public final class ResultInjector implements AndroidInjector<Object> {
    // Selects which target type this injector fills in.
    public final int kind;
    /**
     * Source of the map; buildMultibindingMap is static and takes the module as its argument.
     */
    public final ProfileActivityInjector module;

    public ResultInjector(final ProfileActivityInjector profileActivityInjector, final int i) {
        this.kind = i;
        this.module = profileActivityInjector;
    }

    @Override
    public final void inject(final Object obj) {
        // Each call runs buildMultibindingMap once and assigns the result; the fragment keeps no
        // link to this injector afterwards.
        switch (this.kind) {
            // DiscussionTabsFragment stores the map in viewModelStore, while both profile tab
            // fragments use viewModelStoreOwner.
            case 0:
                ((DiscussionTabsFragment) obj).viewModelStore = ProfileActivityInjector.buildMultibindingMap(this.module);
                return;
            case 1:
                ((UserProfileTabsLightFragment) obj).viewModelStoreOwner = ProfileActivityInjector.buildMultibindingMap(this.module);
                return;
            // Kind 2, and every value other than 0 and 1, treats the object as a
            // UserProfileTabsFragment.
            default:
                ((UserProfileTabsFragment) obj).viewModelStoreOwner = ProfileActivityInjector.buildMultibindingMap(this.module);
                return;
        }
    }
}
