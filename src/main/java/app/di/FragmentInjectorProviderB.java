/*
 * Maps discriminator to the injector for one of six fragment types inside a profile screen. It
 * uses the same type order as FragmentInjectorProvider but returns different injector classes, so
 * the two providers must not be swapped for one another. Every call casts the key first. A wrong
 * type throws ClassCastException, and null throws NullPointerException.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.fragment.UserFeature;
import app.fragment.UserStatisticsBadgesFragment;
import app.dispatch.CompoundDrawableSpan;
import app.dispatch.PreferenceModule;
import app.screen.UserActionListFragment;
import thread.mainlist.MainViewPagerFragment;
import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;

import injector.MembersInjectorProvider;

/**
 * Creates the members injector for a profile screen fragment, chosen by {@code discriminator}.
 */
public final class FragmentInjectorProviderB implements MembersInjectorProvider {
    public final int discriminator;
    public final AppComponent component;
    /**
     * Owning profile injector, passed to each returned injector next to the app component.
     */
    public final ProfileActivityInjector owner;

    public FragmentInjectorProviderB(AppComponent component, ProfileActivityInjector injector, int typeId) {
        this.discriminator = typeId;
        this.component = component;
        this.owner = injector;
    }

    @Override
    public AndroidInjector<Object> createInjector(Object bindingRoot) {
        switch (discriminator) {
            case 0: {
                ((ThreadListFragment2)bindingRoot).getClass();
                // ComponentInjector is used for slots 0 and 4 with its own numbers 0 and 1, and
                // ThreadViewInjector for slots 1 and 3 with 0 and 1.
                return new ComponentInjector(component, owner, 0);
            }
            case 1: {
                ((MainViewPagerFragment)bindingRoot).getClass();
                return new ThreadViewInjector(component, owner, 0);
            }
            case 2: {
                ((ThreadListFragment)bindingRoot).getClass();
                return new PreferenceModule(24, component, owner);
            }
            case 3: {
                ((UserActionListFragment)bindingRoot).getClass();
                return new ThreadViewInjector(component, owner, 1);
            }
            case 4: {
                ((UserFeature)bindingRoot).getClass();
                return new ComponentInjector(component, owner, 1);
            }
            // Any discriminator above 4 or below 0 lands here and expects a
            // UserStatisticsBadgesFragment.
            default: {
                ((UserStatisticsBadgesFragment)bindingRoot).getClass();
                return new CompoundDrawableSpan(27, component, owner);
            }
        }
    }
}
