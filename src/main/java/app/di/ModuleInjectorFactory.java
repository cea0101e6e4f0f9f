/*
 * Creates the injector for the discussion, event or feedback tab fragment. The fragment is chosen
 * by the kind fixed at construction, and the injector is built from the stored ComponentFactory
 * after a type check of the argument.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.banner2.ComponentFactory;
import app.adapters2.ObjectHolder;
import image.ImageLoader;
import locale.LocaleProvider;
import app.fragment.tabs.EventThreadsTabsFragment;
import presentation.threadlist.DiscussionTabsFragment;
import presentation.threadlist.FeedbackThreadsFragment;

public final class ModuleInjectorFactory implements AndroidInjector.Factory<Object> {
    // Selects which target type the created injector fills in.
    public final int kind;
    /**
     * Passed unchanged to whichever injector create builds.
     */
    public final ComponentFactory dependencies;

    public ModuleInjectorFactory(final AppComponent component, final ComponentFactory componentFactory, final int i) {
        this.kind = i;
        this.dependencies = componentFactory;
    }

    @Override
    public final AndroidInjector<Object> create(final Object obj) {
        switch (this.kind) {
            case 0:
                ((DiscussionTabsFragment) obj).getClass();
                // ObjectHolder is built from the dependencies alone, with no number.
                return new ObjectHolder(this.dependencies);
            case 1:
                ((EventThreadsTabsFragment) obj).getClass();
                return new ImageLoader(this.dependencies, 25);
            // Kind 2, and any value other than 0 and 1, expects a FeedbackThreadsFragment.
            default:
                ((FeedbackThreadsFragment) obj).getClass();
                return new LocaleProvider(this.dependencies, 20);
        }
    }
}
