/*
 * Wires the fields of a ThreadListFragment for kind 0, or a UserActionListFragment for any other
 * kind, using an AppComponent and a presentation ActivityInjector. The thread list receives a long
 * list of newly made helpers plus factories and maps. The action list receives a view model
 * factory assembled from nested use case calls. Map and use case values come from the
 * ActivityInjector; repositories, providers and static factory helpers come from the component.
 */
package app.di;

import dagger.android.AndroidInjector;

import account.cleanup.AuthenticatedListFlowSource;
import account.cleanup.UserDeactivationFilter;
import adapter.SimpleAdapterDelegateFactory;
import app.banner2.DestinationBridge;
import app.converters.ThreadConverters;
import delegates.AdapterDelegateFactory;
import app.flow2.CoroutineDispatcherProvider;
import app.common.format.ThreadSupport;
import app.home.AppInstanceInfoCache;
import java.util.ArrayList;
import app.list.StableIdRegistry;
import app.di3.ServiceModule;
import app.common.navigation.GlobalErrorMapperFactory;
import app.notification.CommentDetailLauncher;
import app.paging2.WallClockMarker;
import app.screen.UserActionListFragment;
import app.sponsored.SponsoredDelegateComposer;
import app.threaddetail2.DateFormatterFactory;
import presentation.threadlist.ActivityInjector;
import presentation.threadlist.ThreadListFragment;
import app.tracking.EventTracker;

public final class ThreadPageFieldInjector implements AndroidInjector<Object> {
    // Selects which target type this injector fills in.
    public final int kind;
    /**
     * Source of repositories, providers and the static adapter, list mapper and command handler
     * helpers.
     */
    public final AppComponent component;
    /**
     * Supplies the feature map through createFeatureMap and the secondary use cases through the
     * static ActivityInjector.create.
     */
    public final ActivityInjector provider;

    public ThreadPageFieldInjector(final AppComponent component, final ActivityInjector activityInjector, final int i) {
        this.kind = i;
        this.component = component;
        this.provider = activityInjector;
    }

    @Override
    public final void inject(final Object obj) {
        // Kind 0 selects the thread list; any other value selects the action list.
        switch (this.kind) {
            case 0:
                // The argument must be a ThreadListFragment or a subtype; other objects fail this
                // cast before any field is written.
                ThreadListFragment threadListFragment = (ThreadListFragment) obj;
                threadListFragment.dateFormatterFactory = new app.home.DateFormatterFactory();
                threadListFragment.analyticsRepository = this.component.createAnalyticsRepository();
                // The component is kept in a local so the adapter factory and the command handler
                // factory at the end come from the same instance.
                AppComponent appComponent = this.component;
                threadListFragment.adapterFactory = AppComponent.createAdapterFactory(appComponent);
                threadListFragment.adapterDelegateFactory = new AdapterDelegateFactory();
                threadListFragment.playServicesDelegate = new androidx.credentials.playservices.a_2();
                threadListFragment.playServicesComponent = new androidx.credentials.playservices.b_2();
                // Helper fields of the same type each get their own new object, so threadSupport
                // and the three later ThreadSupport fields are never the same instance. The same
                // holds for the four SponsoredDelegateComposer fields.
                threadListFragment.threadSupport = new ThreadSupport();
                threadListFragment.commentDetailLauncher = new CommentDetailLauncher();
                threadListFragment.threadConverters = new ThreadConverters();
                threadListFragment.secondPlayServicesComponent = new androidx.credentials.playservices.b_2();
                threadListFragment.thirdPlayServicesComponent = new androidx.credentials.playservices.b_2();
                threadListFragment.secondPlayServicesDelegate = new androidx.credentials.playservices.a_2();
                threadListFragment.secondAdapterDelegateFactory = new AdapterDelegateFactory();
                threadListFragment.thirdPlayServicesDelegate = new androidx.credentials.playservices.a_2();
                threadListFragment.secondCommentDetailLauncher = new CommentDetailLauncher();
                threadListFragment.secondThreadConverters = new ThreadConverters();
                threadListFragment.secondThreadSupport = new ThreadSupport();
                threadListFragment.sponsoredDelegateComposer = new SponsoredDelegateComposer();
                threadListFragment.secondSponsoredDelegateComposer = new SponsoredDelegateComposer();
                threadListFragment.thirdSponsoredDelegateComposer = new SponsoredDelegateComposer();
                threadListFragment.fourthSponsoredDelegateComposer = new SponsoredDelegateComposer();
                threadListFragment.thirdThreadSupport = new ThreadSupport();
                threadListFragment.fourthThreadSupport = new ThreadSupport();
                threadListFragment.thirdThreadConverters = new ThreadConverters();
                threadListFragment.thirdAdapterDelegateFactory = new AdapterDelegateFactory();
                // createFeatureMap is an instance call on the provider, while create is a static
                // method that takes the provider as its argument.
                ActivityInjector activityInjector = this.provider;
                threadListFragment.multibindingMap = activityInjector.createFeatureMap();
                threadListFragment.secondaryUseCases = ActivityInjector.create(activityInjector);
                threadListFragment.secondDateFormatterFactory = new bridges.ActivityBridge();
                threadListFragment.destinationBridge = new DestinationBridge(24);
                threadListFragment.thirdDateFormatterFactory = new DateFormatterFactory(23);
                threadListFragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(appComponent);
                // Read from the component's provider on each inject and cast. An object of another
                // type fails here with ClassCastException after the other fields are already set.
                threadListFragment.appInstanceInfoCache = (AppInstanceInfoCache) this.component.appInstanceInfoCacheProvider.get();
                return;
            // Any kind other than 0, negative values included, expects a UserActionListFragment.
            default:
                UserActionListFragment userActionListFragment = (UserActionListFragment) obj;
                EventTracker eventTracker = (EventTracker) this.component.eventTrackerProvider.get();
                // Null would pass the cast above, so this call makes a null target fail with
                // NullPointerException before any field changes.
                userActionListFragment.getClass();
                userActionListFragment.multibindingMap = this.provider.createFeatureMap();
                // Evaluated inside out. The session use case is made first from the dispatcher
                // provider, a list flow source over one createUserProfileRepository result, a
                // StableIdRegistry and a WallClockMarker. It is then passed into
                // createViewModelFactory with the list mapper, a new error mapper factory, the
                // event tracker, a second StableIdRegistry and a deactivation filter over a second
                // repository call. The dispatcher provider and the tracker are each read twice.
                userActionListFragment.viewModelFactory = ServiceModule.createViewModelFactory((CoroutineDispatcherProvider) this.component.coroutineDispatcherProvider.get(), AppComponent.createListMapper(), new GlobalErrorMapperFactory(), ServiceModule.createSessionUseCase((CoroutineDispatcherProvider) this.component.coroutineDispatcherProvider.get(), new AuthenticatedListFlowSource(this.component.createUserProfileRepository()), new StableIdRegistry(), new WallClockMarker()), (EventTracker) this.component.eventTrackerProvider.get(), new StableIdRegistry(), new UserDeactivationFilter(this.component.createUserProfileRepository()));
                userActionListFragment.analyticsRepository = this.component.createAnalyticsRepository();
                userActionListFragment.adapterFactory = AppComponent.createAdapterFactory(this.component);
                userActionListFragment.adapterDelegateFactory = new AdapterDelegateFactory();
                userActionListFragment.playServicesDelegate = new androidx.credentials.playservices.a_2();
                userActionListFragment.secondAdapterDelegateFactory = new AdapterDelegateFactory();
                userActionListFragment.simpleAdapterDelegateFactory = new SimpleAdapterDelegateFactory(26);
                userActionListFragment.dateFormatterFactory = new DateFormatterFactory(26);
                // The two date formatter fields are filled from different classes:
                // app.threaddetail2.DateFormatterFactory above and app.home.DateFormatterFactory
                // here.
                userActionListFragment.secondDateFormatterFactory = new app.home.DateFormatterFactory();
                new ArrayList();
                userActionListFragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(this.component);
                // As in the thread list branch, this provider read comes last, so a failing cast
                // here leaves every earlier field already assigned.
                userActionListFragment.appInstanceInfoCache = (AppInstanceInfoCache) this.component.appInstanceInfoCacheProvider.get();
                return;
        }
    }
}
