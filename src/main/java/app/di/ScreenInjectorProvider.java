/*
 * Maps entryId to the injector for one of seven screen types, sharing one AppComponent and one
 * ActivityInjector factory across all of them. Three kinds of injector are returned, each told by
 * a small number which of its branches to run, and ActivityMembersInjector covers three of the
 * screens. Every call casts the screen first, so a mismatched or null screen fails before an
 * injector is built.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.fragment.SearchSuggestionFragment;
import app.fragment.UserFeature;
import app.fragment.UserStatisticsBadgesFragment;
import app.screen.UserActionListFragment;
import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;
import presentation.threadlist.ActivityInjector;
import thread.mainlist.MainViewPagerFragment;

import injector.MembersInjectorProvider;

/**
 * Creates the members injector for a screen; {@code entryId} decides which screen type is expected.
 */
public final class ScreenInjectorProvider implements MembersInjectorProvider {
    public final ActivityInjector factory;
    public final int entryId;
    public final AppComponent component;

    public ScreenInjectorProvider(AppComponent component, ActivityInjector factory, int id) {
        this.entryId = id;
        this.component = component;
        this.factory = factory;
    }

    @Override
    public AndroidInjector<Object> createInjector(Object screen) {
        switch (entryId) {
            case 0: {
                ((SearchSuggestionFragment)screen).getClass();
                // Entries 0, 1 and the default give ActivityMembersInjector 0, 1 and 2. Those
                // match its search, thread list and user statistics branches.
                return new ActivityMembersInjector(component, factory, 0);
            }
            case 1: {
                ((ThreadListFragment2)screen).getClass();
                return new ActivityMembersInjector(component, factory, 1);
            }
            case 2: {
                ((MainViewPagerFragment)screen).getClass();
                // ThreadPageInjector serves entries 2 and 5 with 0 and 1, and
                // ThreadPageFieldInjector serves entries 3 and 4 with 0 and 1.
                return new ThreadPageInjector(component, factory, 0);
            }
            case 3: {
                ((ThreadListFragment)screen).getClass();
                return new ThreadPageFieldInjector(component, factory, 0);
            }
            case 4: {
                ((UserActionListFragment)screen).getClass();
                return new ThreadPageFieldInjector(component, factory, 1);
            }
            case 5: {
                ((UserFeature)screen).getClass();
                return new ThreadPageInjector(component, factory, 1);
            }
            default: {
                ((UserStatisticsBadgesFragment)screen).getClass();
                // Any entryId above 5 or below 0 expects a UserStatisticsBadgesFragment.
                return new ActivityMembersInjector(component, factory, 2);
            }
        }
    }
}
