/*
 * Fills a MainViewPagerFragment for kind 0, or a UserActionListFragment for any other kind,
 * drawing on an AppComponent and a ProfileActivityInjector. The pager receives a map, a bridge,
 * the instance cache and a command handler factory. The action list receives a view model factory
 * assembled from nested use case calls, plus repositories and adapter and formatter helpers.
 */
package app.di;

import dagger.android.AndroidInjector;

import account.cleanup.AuthenticatedListFlowSource;
import account.cleanup.UserDeactivationFilter;
import adapter.SimpleAdapterDelegateFactory;
import delegates.AdapterDelegateFactory;
import app.flow2.CoroutineDispatcherProvider;
import app.home.AppInstanceInfoCache;
import java.util.ArrayList;
import app.list.StableIdRegistry;
import thread.mainlist.MainViewPagerFragment;
import app.di3.ServiceModule;
import app.common.navigation.GlobalErrorMapperFactory;
import app.paging2.WallClockMarker;
import app.screen.UserActionListFragment;
import app.threaddetail2.DateFormatterFactory;
import app.tracking.EventTracker;

public final class ThreadViewInjector implements AndroidInjector<Object> {
    // Selects which target type this injector fills in.
    public final int kind;
    public final AppComponent component;
    /**
     * Source of the multibinding map, obtained through the static buildMultibindingMap with the
     * module as its argument.
     */
    public final ProfileActivityInjector module;

    public ThreadViewInjector(final AppComponent component, final ProfileActivityInjector profileActivityInjector, final int i) {
        this.kind = i;
        this.component = component;
        this.module = profileActivityInjector;
    }

    @Override
    public final void inject(final Object obj) {
        // Kind 0 selects the pager branch; negative and larger values all reach the default
        // branch.
        switch (this.kind) {
            case 0:
                MainViewPagerFragment mainViewPagerFragment = (MainViewPagerFragment) obj;
                mainViewPagerFragment.multibindingMap = ProfileActivityInjector.buildMultibindingMap(this.module);
                mainViewPagerFragment.dateFormatterFactory = new bridges.ActivityBridge();
                // Kept in a local so both the cache provider and the command handler helper use
                // the same component.
                AppComponent appComponent = this.component;
                mainViewPagerFragment.appInstanceInfoCache = (AppInstanceInfoCache) appComponent.appInstanceInfoCacheProvider.get();
                mainViewPagerFragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(appComponent);
                return;
            // Expects a UserActionListFragment; a different object fails the cast before any field
            // is written.
            default:
                UserActionListFragment userActionListFragment = (UserActionListFragment) obj;
                EventTracker eventTracker = (EventTracker) this.component.eventTrackerProvider.get();
                // A null target survives the cast, so getClass is what makes it fail before the
                // fields below change.
                userActionListFragment.getClass();
                userActionListFragment.multibindingMap = ProfileActivityInjector.buildMultibindingMap(this.module);
                // Evaluated inside out. createSessionUseCase runs first with the dispatcher
                // provider, a list source over one createUserProfileRepository result, a
                // StableIdRegistry and a WallClockMarker. Its result then goes into
                // createViewModelFactory along with the list mapper, a new error mapper factory,
                // the tracker, a second StableIdRegistry and a deactivation filter over another
                // repository call.
                userActionListFragment.viewModelFactory = ServiceModule.createViewModelFactory((CoroutineDispatcherProvider) this.component.coroutineDispatcherProvider.get(), AppComponent.createListMapper(), new GlobalErrorMapperFactory(), ServiceModule.createSessionUseCase((CoroutineDispatcherProvider) this.component.coroutineDispatcherProvider.get(), new AuthenticatedListFlowSource(this.component.createUserProfileRepository()), new StableIdRegistry(), new WallClockMarker()), (EventTracker) this.component.eventTrackerProvider.get(), new StableIdRegistry(), new UserDeactivationFilter(this.component.createUserProfileRepository()));
                userActionListFragment.analyticsRepository = this.component.createAnalyticsRepository();
                userActionListFragment.adapterFactory = AppComponent.createAdapterFactory(this.component);
                userActionListFragment.adapterDelegateFactory = new AdapterDelegateFactory();
                userActionListFragment.playServicesDelegate = new androidx.credentials.playservices.a_2();
                userActionListFragment.secondAdapterDelegateFactory = new AdapterDelegateFactory();
                userActionListFragment.simpleAdapterDelegateFactory = new SimpleAdapterDelegateFactory(26);
                userActionListFragment.dateFormatterFactory = new DateFormatterFactory(26);
                userActionListFragment.secondDateFormatterFactory = new app.home.DateFormatterFactory();
                new ArrayList();
                userActionListFragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(this.component);
                // This provider read and cast come last, so a ClassCastException here leaves all
                // earlier fields already set.
                userActionListFragment.appInstanceInfoCache = (AppInstanceInfoCache) this.component.appInstanceInfoCacheProvider.get();
                return;
        }
    }
}
