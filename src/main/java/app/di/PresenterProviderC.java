/*
 * Maps typeId to the injector for the same three fragment types as PresenterProvider and
 * PresenterProviderB, using a third mix of injector classes and numbers. Every call casts the key
 * first, so a mismatched type or null fails before an injector is built.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.banner2.ComponentFactory;
import app.dispatch.CompoundDrawableSpan;
import app.dispatch.TaggedHolder;
import app.tagged.LoaderManagerCompat;
import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;
import thread.mainlist.MainViewPagerFragment;

import injector.MembersInjectorProvider;

/**
 * Creates the members injector for a thread list or main pager screen, chosen by {@code typeId}.
 */
public final class PresenterProviderC implements MembersInjectorProvider {
    public final int typeId;
    public final AppComponent component;
    public final ComponentFactory componentFactory;

    public PresenterProviderC(AppComponent component, ComponentFactory factory, int which) {
        this.typeId = which;
        this.component = component;
        this.componentFactory = factory;
    }

    @Override
    public AndroidInjector<Object> createInjector(Object bindingKey) {
        switch (typeId) {
            case 0: {
                ((ThreadListFragment2)bindingKey).getClass();
                return new CompoundDrawableSpan(22, component, componentFactory);
            }
            case 1: {
                ((MainViewPagerFragment)bindingKey).getClass();
                // TaggedHolder is built with 22 and false here, where PresenterProvider uses 21
                // for ThreadListFragment2.
                return new TaggedHolder(22, component, componentFactory, false);
            }
            default: {
                ((ThreadListFragment)bindingKey).getClass();
                // Any typeId other than 0 or 1 expects a ThreadListFragment.
                return new LoaderManagerCompat(24, component, componentFactory);
            }
        }
    }
}
