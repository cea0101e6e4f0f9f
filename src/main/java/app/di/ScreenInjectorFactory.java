/*
 * Creates the injector for the discussion, event or feedback tab fragment selected by the fixed
 * kind. It runs a type check first and builds the injector on the stored ActivityComponentImpl.
 */
package app.di;

import dagger.android.AndroidInjector;

import image.ImageLoader;
import locale.LocaleProvider;
import app.fragment.tabs.EventThreadsTabsFragment;
import presentation.threadlist.DiscussionTabsFragment;
import presentation.threadlist.FeedbackThreadsFragment;

public final class ScreenInjectorFactory implements AndroidInjector.Factory<Object> {
    // Selects which target type the created injector fills in.
    public final int kind;
    /**
     * Passed on to each created injector.
     */
    public final ActivityComponentImpl dependencies;

    public ScreenInjectorFactory(final AppComponent component, final ActivityComponentImpl activityComponentImpl, final int i) {
        this.kind = i;
        this.dependencies = activityComponentImpl;
    }

    @Override
    public final AndroidInjector<Object> create(final Object obj) {
        // Each kind goes to a different injector class: ImageLoader for kind 0, LocaleProvider for
        // kind 1 and DeleteThreadReminderUseCase for the rest.
        switch (this.kind) {
            case 0:
                ((DiscussionTabsFragment) obj).getClass();
                return new ImageLoader(this.dependencies, 24);
            case 1:
                ((EventThreadsTabsFragment) obj).getClass();
                return new LocaleProvider(this.dependencies, 18);
            // Any kind other than 0 or 1 expects a FeedbackThreadsFragment; a different object
            // fails the cast.
            default:
                ((FeedbackThreadsFragment) obj).getClass();
                return new DeleteThreadReminderUseCase(this.dependencies, 3);
        }
    }
}
