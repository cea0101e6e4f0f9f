/*
 * Assigns the view model map built by the held ProfileActivityInjector to one of three tab
 * fragment types, chosen by the kind.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.adapter.delegates.UserProfileTabsFragment;
import app.adapter.delegates.UserProfileTabsLightFragment;
import presentation.threadlist.DiscussionTabsFragment;

public final class ValueInjector implements AndroidInjector<Object> {
    // Selects which target type this injector fills in.
    public final int kind;
    /**
     * Its buildViewModelMap instance method is called once per inject.
     */
    public final ProfileActivityInjector module;

    public ValueInjector(final ProfileActivityInjector profileActivityInjector, final int i) {
        this.kind = i;
        this.module = profileActivityInjector;
    }

    @Override
    public final void inject(final Object obj) {
        switch (this.kind) {
            // DiscussionTabsFragment takes the map in viewModelStore; both profile tab fragments
            // take it in viewModelStoreOwner.
            case 0:
                ((DiscussionTabsFragment) obj).viewModelStore = this.module.buildViewModelMap();
                return;
            case 1:
                ((UserProfileTabsLightFragment) obj).viewModelStoreOwner = this.module.buildViewModelMap();
                return;
            // Kind 2, and any value other than 0 and 1, expects a UserProfileTabsFragment.
            default:
                ((UserProfileTabsFragment) obj).viewModelStoreOwner = this.module.buildViewModelMap();
                return;
        }
    }
}
