/*
 * Maps value to the injector for the same three fragment types as PresenterProvider, but with
 * different injector classes and numbers. For example, MainViewPagerFragment gets a
 * PreferenceModule with 22 here, against a LoaderManagerCompat with 23 there. Each call casts the
 * screen first and fails on a wrong type or null.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.banner2.ComponentFactory;
import app.dispatch.BadgeHelper;
import app.dispatch.PreferenceModule;
import app.tagged.LoaderManagerCompat;
import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;
import thread.mainlist.MainViewPagerFragment;

import injector.MembersInjectorProvider;

/**
 * Creates the members injector for a thread list or main pager screen, chosen by {@code value}.
 */
public final class PresenterProviderB implements MembersInjectorProvider {
    public final int value;
    public final AppComponent component;
    public final ComponentFactory componentFactory;

    public PresenterProviderB(AppComponent component, ComponentFactory componentFactory, int pos) {
        this.value = pos;
        this.component = component;
        this.componentFactory = componentFactory;
    }

    @Override
    public AndroidInjector<Object> createInjector(Object screen) {
        switch (value) {
            case 0: {
                ((ThreadListFragment2)screen).getClass();
                return new LoaderManagerCompat(22, component, componentFactory);
            }
            case 1: {
                ((MainViewPagerFragment)screen).getClass();
                return new PreferenceModule(22, component, componentFactory);
            }
            // Any value other than 0 or 1 expects a ThreadListFragment and returns BadgeHelper
            // with 21.
            default: {
                ((ThreadListFragment)screen).getClass();
                return new BadgeHelper(21, component, componentFactory);
            }
        }
    }
}
