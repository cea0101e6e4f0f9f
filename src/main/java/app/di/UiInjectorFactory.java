/*
 * Creates the injector for the discussion, event or feedback tab fragment, picked by the fixed
 * kind after a type check and built on the stored ComponentFactory.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.banner2.ComponentFactory;
import image.ImageLoader;
import locale.LocaleProvider;
import app.fragment.tabs.EventThreadsTabsFragment;
import presentation.threadlist.DiscussionTabsFragment;
import presentation.threadlist.FeedbackThreadsFragment;

public final class UiInjectorFactory implements AndroidInjector.Factory<Object> {
    // Selects which target type the created injector fills in.
    public final int kind;
    /**
     * Passed to each injector this factory creates.
     */
    public final ComponentFactory dependencies;

    public UiInjectorFactory(final AppComponent component, final ComponentFactory componentFactory, final int i) {
        this.kind = i;
        this.dependencies = componentFactory;
    }

    @Override
    public final AndroidInjector<Object> create(final Object obj) {
        // Kind 0 maps to DeleteThreadReminderUseCase with index 0, kind 1 to ImageLoader, and all
        // other kinds to LocaleProvider.
        switch (this.kind) {
            case 0:
                ((DiscussionTabsFragment) obj).getClass();
                return new DeleteThreadReminderUseCase(this.dependencies, 0);
            case 1:
                ((EventThreadsTabsFragment) obj).getClass();
                return new ImageLoader(this.dependencies, 26);
            // Any value other than 0 or 1, negative ones included, expects a
            // FeedbackThreadsFragment.
            default:
                ((FeedbackThreadsFragment) obj).getClass();
                return new LocaleProvider(this.dependencies, 21);
        }
    }
}
