/*
 * Sets the view model field of one of three tab fragment types, chosen by the kind, to the feature
 * map from the held ActivityInjector.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.adapter.delegates.UserProfileTabsFragment;
import app.adapter.delegates.UserProfileTabsLightFragment;
import presentation.threadlist.ActivityInjector;
import presentation.threadlist.DiscussionTabsFragment;

public final class TitleInjector implements AndroidInjector<Object> {
    // Selects which target type this injector fills in.
    public final int kind;
    /**
     * Its createFeatureMap is called once per inject.
     */
    public final ActivityInjector provider;

    public TitleInjector(ActivityInjector activityInjector, int i) {
        this.kind = i;
        this.provider = activityInjector;
    }

    @Override
    public final void inject(Object obj) {
        int i = this.kind;
        // Kind 0 fills DiscussionTabsFragment.viewModelStore, kind 1 fills the light profile tabs,
        // and every other value, such as 2 or -1, fills UserProfileTabsFragment. Both profile
        // fragments use viewModelStoreOwner.
        if (i == 0) {
            ((DiscussionTabsFragment) obj).viewModelStore = this.provider.createFeatureMap();
        } else if (i != 1) {
            ((UserProfileTabsFragment) obj).viewModelStoreOwner = this.provider.createFeatureMap();
        } else {
            ((UserProfileTabsLightFragment) obj).viewModelStoreOwner = this.provider.createFeatureMap();
        }
    }
}
