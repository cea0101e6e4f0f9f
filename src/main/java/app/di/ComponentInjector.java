/*
 * Fills the injected fields of one of two fragment types, picked by the kind fixed at
 * construction, using an AppComponent and a ProfileActivityInjector. Kind 0 wires a
 * ThreadListFragment2 with a large set of helper objects. Any other kind wires a UserFeature with
 * a tracker, an injector map, a user lookup use case and a multibinding map. Values come from
 * three sources: new instances made on the spot, factory methods and providers on the component,
 * and builders on the module.
 */
package app.di;

import dagger.android.AndroidInjector;

import account.cleanup.GetUserByIdUseCaseImpl;
import app.banner2.DestinationBridge;
import app.converters.ThreadConverters;
import delegates.AdapterDelegateFactory;
import app.common.format.ThreadSupport;
import app.fragment.UserFeature;
import app.home.AppInstanceInfoCache;
import app.notification.CommentDetailLauncher;
import app.sponsored.SponsoredDelegateComposer;
import app.threaddetail2.DateFormatterFactory;
import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;
import app.tracking.EventTracker;

public final class ComponentInjector implements AndroidInjector<Object> {
    // Selects which target type this injector fills in.
    public final int kind;
    /**
     * Source of repositories, providers and the static factory helpers used below.
     */
    public final AppComponent component;
    /**
     * Supplies the maps and the use case list; its builders are called once per inject call.
     */
    public final ProfileActivityInjector module;

    public ComponentInjector(final AppComponent component, final ProfileActivityInjector module, final int i) {
        this.kind = i;
        this.component = component;
        this.module = module;
    }

    /**
     * Writes fields directly on the target and returns nothing. Calling it twice on one object
     * overwrites each field with a second set of values.
     */
    @Override
    public final void inject(final Object obj) {
        switch (this.kind) {
            // Kind 0 expects a ThreadListFragment2; any other object fails the cast before a field
            // is set.
            case 0:
                ThreadListFragment threadListFragment2 = (ThreadListFragment2) obj;
                threadListFragment2.dateFormatterFactory = new app.home.DateFormatterFactory();
                threadListFragment2.analyticsRepository = this.component.createAnalyticsRepository();
                AppComponent appComponent = this.component;
                // The component is held in a local so the same instance feeds both static helpers,
                // here and for the command handler factory further down.
                threadListFragment2.adapterFactory = AppComponent.createAdapterFactory(appComponent);
                threadListFragment2.adapterDelegateFactory = new AdapterDelegateFactory();
                threadListFragment2.playServicesDelegate = new androidx.credentials.playservices.a_2();
                threadListFragment2.playServicesComponent = new androidx.credentials.playservices.b_2();
                threadListFragment2.threadSupport = new ThreadSupport();
                threadListFragment2.commentDetailLauncher = new CommentDetailLauncher();
                threadListFragment2.threadConverters = new ThreadConverters();
                // Every helper field gets its own new object even where types repeat. For example,
                // the three b_2 fields and the four SponsoredDelegateComposer fields are never the
                // same instance.
                threadListFragment2.secondPlayServicesComponent = new androidx.credentials.playservices.b_2();
                threadListFragment2.thirdPlayServicesComponent = new androidx.credentials.playservices.b_2();
                threadListFragment2.secondPlayServicesDelegate = new androidx.credentials.playservices.a_2();
                threadListFragment2.secondAdapterDelegateFactory = new AdapterDelegateFactory();
                threadListFragment2.thirdPlayServicesDelegate = new androidx.credentials.playservices.a_2();
                threadListFragment2.secondCommentDetailLauncher = new CommentDetailLauncher();
                threadListFragment2.secondThreadConverters = new ThreadConverters();
                threadListFragment2.secondThreadSupport = new ThreadSupport();
                threadListFragment2.sponsoredDelegateComposer = new SponsoredDelegateComposer();
                threadListFragment2.secondSponsoredDelegateComposer = new SponsoredDelegateComposer();
                threadListFragment2.thirdSponsoredDelegateComposer = new SponsoredDelegateComposer();
                threadListFragment2.fourthSponsoredDelegateComposer = new SponsoredDelegateComposer();
                threadListFragment2.thirdThreadSupport = new ThreadSupport();
                threadListFragment2.fourthThreadSupport = new ThreadSupport();
                threadListFragment2.thirdThreadConverters = new ThreadConverters();
                threadListFragment2.thirdAdapterDelegateFactory = new AdapterDelegateFactory();
                ProfileActivityInjector profileActivityInjector = this.module;
                // Both builders are static and take the module as an argument, unlike
                // buildActivityInjectorMap in the default branch, which is called on the instance.
                threadListFragment2.multibindingMap = ProfileActivityInjector.buildMultibindingMap(profileActivityInjector);
                threadListFragment2.secondaryUseCases = ProfileActivityInjector.buildSecondaryUseCases(profileActivityInjector);
                threadListFragment2.secondDateFormatterFactory = new bridges.ActivityBridge();
                threadListFragment2.destinationBridge = new DestinationBridge(24);
                threadListFragment2.thirdDateFormatterFactory = new DateFormatterFactory(23);
                threadListFragment2.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(appComponent);
                // Fetched from the component's provider on every injection and cast to
                // AppInstanceInfoCache. A value of another type fails here with ClassCastException
                // after all earlier fields are set.
                threadListFragment2.appInstanceInfoCache = (AppInstanceInfoCache) this.component.appInstanceInfoCacheProvider.get();
                return;
            // Any kind other than 0, including negative values, lands here and treats the object
            // as a UserFeature.
            default:
                UserFeature userFeature = (UserFeature) obj;
                userFeature.eventTracker = (EventTracker) this.component.eventTrackerProvider.get();
                ProfileActivityInjector profileActivityInjector2 = this.module;
                userFeature.activityInjectorMap = profileActivityInjector2.buildActivityInjectorMap();
                // The use case is built around the repository that createUserProfileRepository
                // returns at this moment.
                userFeature.getUserByIdUseCase = new GetUserByIdUseCaseImpl(this.component.createUserProfileRepository());
                userFeature.multibindingMap = ProfileActivityInjector.buildMultibindingMap(profileActivityInjector2);
                return;
        }
    }
}
