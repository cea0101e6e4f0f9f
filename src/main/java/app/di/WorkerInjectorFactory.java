/*
 * Chooses the injector for one of five tab fragment types by the fixed kind, checks the argument's
 * type, and builds the injector on the held ProfileActivityInjector. The discussion tabs and both
 * profile tabs share ValueInjector. The event and feedback tabs use LocaleProvider and
 * DeleteThreadReminderUseCase.
 */
package app.di;

import dagger.android.AndroidInjector;

import locale.LocaleProvider;
import app.adapter.delegates.UserProfileTabsFragment;
import app.adapter.delegates.UserProfileTabsLightFragment;
import app.fragment.tabs.EventThreadsTabsFragment;
import presentation.threadlist.DiscussionTabsFragment;
import presentation.threadlist.FeedbackThreadsFragment;

public final class WorkerInjectorFactory implements AndroidInjector.Factory<Object> {
    // Selects which target type the created injector fills in.
    public final int kind;
    /**
     * Shared by every injector created here.
     */
    public final ProfileActivityInjector module;

    public WorkerInjectorFactory(final AppComponent component, final ProfileActivityInjector profileActivityInjector, final int i) {
        this.kind = i;
        this.module = profileActivityInjector;
    }

    @Override
    public final AndroidInjector<Object> create(final Object obj) {
        switch (this.kind) {
            case 0:
                ((DiscussionTabsFragment) obj).getClass();
                // ValueInjector indexes 0, 1 and 2 line up with its branches for the discussion,
                // light profile and full profile tabs.
                return new ValueInjector(this.module, 0);
            case 1:
                ((EventThreadsTabsFragment) obj).getClass();
                return new LocaleProvider(this.module, 19);
            case 2:
                ((FeedbackThreadsFragment) obj).getClass();
                return new DeleteThreadReminderUseCase(this.module, 4);
            case 3:
                ((UserProfileTabsLightFragment) obj).getClass();
                return new ValueInjector(this.module, 1);
            // Reached by kind 4 and by any value outside 0 to 3.
            default:
                ((UserProfileTabsFragment) obj).getClass();
                return new ValueInjector(this.module, 2);
        }
    }
}
