/*
 * Maps discriminator to the injector for a thread list, main pager or plain thread list fragment,
 * built from the AppComponent and a ComponentFactory. Every call casts the key first, so a
 * mismatched or null key fails before an injector is built.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.banner2.ComponentFactory;
import app.dispatch.PreferenceModule;
import app.dispatch.TaggedHolder;
import app.tagged.LoaderManagerCompat;
import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;
import thread.mainlist.MainViewPagerFragment;

import injector.MembersInjectorProvider;

/**
 * Creates the members injector for a thread list or main pager screen, chosen by {@code discriminator}.
 */
public final class PresenterProvider implements MembersInjectorProvider {
    public final int discriminator;
    public final AppComponent component;
    /**
     * Factory passed unchanged to whichever injector is returned.
     */
    public final ComponentFactory componentFactory;

    public PresenterProvider(AppComponent component, ComponentFactory factory, int type) {
        this.discriminator = type;
        this.component = component;
        this.componentFactory = factory;
    }

    @Override
    public AndroidInjector<Object> createInjector(Object contextKey) {
        switch (discriminator) {
            case 0: {
                ((ThreadListFragment2)contextKey).getClass();
                // TaggedHolder receives the number 21 and the boolean false; PresenterProviderC
                // passes false for its own TaggedHolder as well.
                return new TaggedHolder(21, component, componentFactory, false);
            }
            case 1: {
                ((MainViewPagerFragment)contextKey).getClass();
                return new LoaderManagerCompat(23, component, componentFactory);
            }
            default: {
                ((ThreadListFragment)contextKey).getClass();
                // Any discriminator other than 0 or 1 expects a ThreadListFragment.
                return new PreferenceModule(23, component, componentFactory);
            }
        }
    }
}
