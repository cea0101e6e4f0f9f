/*
 * Chooses among five tab fragment types by the fixed kind, checks the argument's type, and returns
 * a new injector built on the held ProfileActivityInjector. Three of the kinds use ResultInjector,
 * each with its own index. The other two go to DeleteThreadReminderUseCase and ImageLoader.
 */
package app.di;

import dagger.android.AndroidInjector;

import image.ImageLoader;
import app.adapter.delegates.UserProfileTabsFragment;
import app.adapter.delegates.UserProfileTabsLightFragment;
import app.fragment.tabs.EventThreadsTabsFragment;
import presentation.threadlist.DiscussionTabsFragment;
import presentation.threadlist.FeedbackThreadsFragment;

public final class ReceiverInjectorFactory implements AndroidInjector.Factory<Object> {
    // Selects which target type the created injector fills in.
    public final int kind;
    /**
     * Shared by every injector this factory creates.
     */
    public final ProfileActivityInjector module;

    public ReceiverInjectorFactory(final AppComponent component, final ProfileActivityInjector profileActivityInjector, final int i) {
        this.kind = i;
        this.module = profileActivityInjector;
    }

    @Override
    public final AndroidInjector<Object> create(final Object obj) {
        switch (this.kind) {
            case 0:
                ((DiscussionTabsFragment) obj).getClass();
                // The ResultInjector indexes match its branches: 0 for discussion tabs, 1 for the
                // light profile tabs and 2 for the full profile tabs.
                return new ResultInjector(this.module, 0);
            case 1:
                ((EventThreadsTabsFragment) obj).getClass();
                return new DeleteThreadReminderUseCase(this.module, 2);
            case 2:
                ((FeedbackThreadsFragment) obj).getClass();
                return new ImageLoader(this.module, 29);
            case 3:
                ((UserProfileTabsLightFragment) obj).getClass();
                return new ResultInjector(this.module, 1);
            // Any kind above 3 or below 0 ends here and expects a UserProfileTabsFragment.
            default:
                ((UserProfileTabsFragment) obj).getClass();
                return new ResultInjector(this.module, 2);
        }
    }
}
