/*
 * Wires the fields of a MainViewPagerFragment for kind 0, or a UserActionListFragment for any
 * other kind, from an AppComponent and a ProfileActivityInjector. The pager gets a view model map,
 * a bridge, the instance cache and a command handler factory. The action list also gets a fully
 * assembled view model factory plus adapter and formatter helpers.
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

public final class ThreadInjector implements AndroidInjector<Object> {
    // Selects which target type this injector fills in.
    public final int kind;
    public final AppComponent component;
    /**
     * Supplies the view model map through its buildViewModelMap instance method.
     */
    public final ProfileActivityInjector module;

    public ThreadInjector(AppComponent appComponent, ProfileActivityInjector profileActivityInjector, int i) {
        this.kind = i;
        this.component = appComponent;
        this.module = profileActivityInjector;
    }

    @Override
    public final void inject(Object obj) {
        int i = this.kind;
        // Only kind 0 takes the pager branch; every other value, negative ones included, falls to
        // the action list.
        if (i == 0) {
            MainViewPagerFragment mainViewPagerFragment = (MainViewPagerFragment) obj;
            mainViewPagerFragment.multibindingMap = this.module.buildViewModelMap();
            mainViewPagerFragment.dateFormatterFactory = new bridges.ActivityBridge();
            // Held in a local so the provider read and the static helper work on the same
            // component.
            AppComponent appComponent = this.component;
            mainViewPagerFragment.appInstanceInfoCache = (AppInstanceInfoCache) appComponent.appInstanceInfoCacheProvider.get();
            mainViewPagerFragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(appComponent);
        } else {
            UserActionListFragment userActionListFragment = (UserActionListFragment) obj;
            EventTracker eventTracker = (EventTracker) this.component.eventTrackerProvider.get();
            // A null target passes the cast, so this getClass call is what makes null fail before
            // any field is written.
            userActionListFragment.getClass();
            userActionListFragment.multibindingMap = this.module.buildViewModelMap();
            // The session use case is built first as an argument, then the view model factory. The
            // dispatcher provider and the event tracker are each read twice, two separate
            // StableIdRegistry objects are made, and createUserProfileRepository is called twice:
            // once for the list source and once for the deactivation filter.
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
            // Fetched from the provider and cast on every inject, as in the pager branch; a
            // failing cast here leaves all earlier fields already set.
            userActionListFragment.appInstanceInfoCache = (AppInstanceInfoCache) this.component.appInstanceInfoCacheProvider.get();
        }
    }
}
