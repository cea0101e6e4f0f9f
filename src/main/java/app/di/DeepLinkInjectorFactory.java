/*
 * Picks and builds the injector for one of four tab fragment types according to the fixed kind. It
 * checks the argument's type first and binds the result to the held ActivityInjector.
 */
package app.di;

import dagger.android.AndroidInjector;

import image.ImageLoader;
import locale.LocaleProvider;
import app.adapter.delegates.UserProfileTabsFragment;
import app.adapter.delegates.UserProfileTabsLightFragment;
import app.fragment.tabs.EventThreadsTabsFragment;
import presentation.threadlist.ActivityInjector;
import presentation.threadlist.DiscussionTabsFragment;
import presentation.threadlist.FeedbackThreadsFragment;

public final class DeepLinkInjectorFactory implements AndroidInjector.Factory<Object> {
    // Selects which target type the created injector fills in.
    public final int kind;
    /**
     * The only dependency handed to the injectors this factory creates.
     */
    public final ActivityInjector provider;

    public DeepLinkInjectorFactory(AppComponent appComponent, ActivityInjector activityInjector, int i) {
        this.kind = i;
        this.provider = activityInjector;
    }

    @Override
    public final AndroidInjector<Object> create(Object obj) {
        int i = this.kind;
        // The branches test 0, 1 and 2 in turn, then treat every value other than 3 as a
        // UserProfileTabsFragment; only kind 3 takes the final else.
        if (i == 0) {
            ((DiscussionTabsFragment) obj).getClass();
            return new TitleInjector(this.provider, 0);
        } else if (i == 1) {
            ((EventThreadsTabsFragment) obj).getClass();
            return new ImageLoader(this.provider, 27);
        } else if (i == 2) {
            ((FeedbackThreadsFragment) obj).getClass();
            return new LocaleProvider(this.provider, 22);
        } else if (i != 3) {
            ((UserProfileTabsFragment) obj).getClass();
            // Reached by kind 4 and by any value outside 0 to 3, such as 9 or -1.
            return new TitleInjector(this.provider, 2);
        } else {
            ((UserProfileTabsLightFragment) obj).getClass();
            return new TitleInjector(this.provider, 1);
        }
    }
}
