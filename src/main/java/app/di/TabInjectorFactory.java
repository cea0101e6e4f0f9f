/*
 * Returns a new injector for one of three tab fragment types, chosen by the fixed kind after a
 * type check and built on the stored ComponentFactory.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.banner2.ComponentFactory;
import image.ImageLoader;
import locale.LocaleProvider;
import app.fragment.tabs.EventThreadsTabsFragment;
import presentation.threadlist.DiscussionTabsFragment;
import presentation.threadlist.FeedbackThreadsFragment;

public final class TabInjectorFactory implements AndroidInjector.Factory<Object> {
    // Selects which target type the created injector fills in.
    public final int kind;
    /**
     * Handed unchanged to every created injector.
     */
    public final ComponentFactory dependencies;

    public TabInjectorFactory(final AppComponent component, final ComponentFactory componentFactory, final int i) {
        this.kind = i;
        this.dependencies = componentFactory;
    }

    @Override
    public final AndroidInjector<Object> create(final Object obj) {
        // Kind 0 maps to LocaleProvider, kind 1 to DeleteThreadReminderUseCase, and all other
        // kinds to ImageLoader.
        switch (this.kind) {
            case 0:
                ((DiscussionTabsFragment) obj).getClass();
                return new LocaleProvider(this.dependencies, 17);
            case 1:
                ((EventThreadsTabsFragment) obj).getClass();
                return new DeleteThreadReminderUseCase(this.dependencies, 1);
            // Reached by kind 2 and by any value other than 0 or 1, negative ones included.
            default:
                ((FeedbackThreadsFragment) obj).getClass();
                return new ImageLoader(this.dependencies, 28);
        }
    }
}
