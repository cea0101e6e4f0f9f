/*
 * Maps typeId to the injector for one of six fragment types shown inside a profile screen. Each
 * returned injector receives both the AppComponent and the owning ProfileActivityInjector, so it
 * can draw on profile-scoped bindings as well as app-wide ones. Every createInjector call casts
 * the key first. A key of the wrong type throws ClassCastException, and a null one throws
 * NullPointerException.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.fragment.UserFeature;
import app.fragment.UserStatisticsBadgesFragment;
import app.dispatch.CompoundDrawableSpan;
import app.screen.UserActionListFragment;
import app.tagged.LoaderManagerCompat;
import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;
import thread.mainlist.MainViewPagerFragment;

import injector.MembersInjectorProvider;

/**
 * Creates the members injector for a profile screen fragment, chosen by {@code typeId}.
 */
public final class FragmentInjectorProvider implements MembersInjectorProvider {
    public final int typeId;
    public final AppComponent component;
    /**
     * Profile-level injector handed to each returned injector; FragmentMembersInjector takes its
     * view model and fallback injector maps from it.
     */
    public final ProfileActivityInjector owner;

    public FragmentInjectorProvider(AppComponent component, ProfileActivityInjector injector, int typeCode) {
        this.typeId = typeCode;
        this.component = component;
        this.owner = injector;
    }

    @Override
    public AndroidInjector<Object> createInjector(Object key) {
        switch (typeId) {
            // Cases 0 and 4 both return FragmentMembersInjector, passing 0 for the thread list and
            // 1 for the user feature. These match the kinds that class casts to.
            case 0: {
                ((ThreadListFragment2)key).getClass();
                return new FragmentMembersInjector(component, owner, 0);
            }
            case 1: {
                ((MainViewPagerFragment)key).getClass();
                return new ThreadInjector(component, owner, 0);
            }
            case 2: {
                ((ThreadListFragment)key).getClass();
                return new CompoundDrawableSpan(24, component, owner);
            }
            case 3: {
                ((UserActionListFragment)key).getClass();
                return new ThreadInjector(component, owner, 1);
            }
            case 4: {
                ((UserFeature)key).getClass();
                return new FragmentMembersInjector(component, owner, 1);
            }
            // Any typeId above 4, or any negative one, expects a UserStatisticsBadgesFragment.
            default: {
                ((UserStatisticsBadgesFragment)key).getClass();
                return new LoaderManagerCompat(27, component, owner);
            }
        }
    }
}
