/*
 * Fills the fields of either the thread list fragment (kind 0) or the user feature (any other
 * kind) inside a profile screen. App-wide values come from the AppComponent, while screen-scoped
 * maps and use cases come from the owning ProfileActivityInjector. It mirrors
 * ActivityMembersInjector, with the profile injector taking the place of the thread list factory.
 * FragmentInjectorProvider creates it with kind 0 for ThreadListFragment2 and 1 for UserFeature.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.fragment.UserFeature;
import app.banner2.DestinationBridge;
import app.common.format.ThreadSupport;
import app.converters.ThreadConverters;
import app.home.AppInstanceInfoCache;
import app.notification.CommentDetailLauncher;
import app.sponsored.SponsoredDelegateComposer;
import app.threaddetail2.DateFormatterFactory;
import app.tracking.EventTracker;
import app.usecase.UserRemoteStoreImpl;
import account.cleanup.GetUserByIdUseCaseImpl;
import adapter.AdapterDelegateFactory;
import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;


/**
 * Fills the injected fields of the thread list or user screen inside the profile screen.
 */
public final class FragmentMembersInjector implements AndroidInjector<Object> {
    /**
     * 0 selects the thread list; every other value selects the user feature.
     */
    public final int kind;
    public final AppComponent component;
    public final ProfileActivityInjector owner;

    public FragmentMembersInjector(AppComponent component, ProfileActivityInjector injector, int kindId) {
        this.kind = kindId;
        this.component = component;
        this.owner = injector;
    }

    @Override
    public void inject(Object instance) {
        switch (kind) {
            case 0: {
                // The instance is cast to ThreadListFragment2 but held as ThreadListFragment, so
                // ThreadListFragment2 must be a subtype and the fields below are the ones declared
                // on ThreadListFragment. A plain ThreadListFragment fails this cast.
                ThreadListFragment fragment = (ThreadListFragment2)instance;
                // Fully qualified because app.threaddetail2.DateFormatterFactory is imported for
                // searchBridge below.
                fragment.dateFormatterFactory = new app.home.DateFormatterFactory();
                fragment.imageLoaderFactory = component.createAnalyticsRepository();
                fragment.adapterFactory = AppComponent.createAdapterFactory(component);
                fragment.emptyViewAdapterDelegateFactory = new AdapterDelegateFactory();
                fragment.footerAdapterDelegateFactory = new androidx.credentials.playservices.a_2();
                fragment.noConsentEmptyViewAdapterDelegateFactory = new androidx.credentials.playservices.b_2();
                fragment.dealOrVoucherAdapterDelegateFactory = new ThreadSupport();
                fragment.discussionAdapterDelegateFactory = new CommentDetailLauncher();
                fragment.feedbackAdapterDelegateFactory = new ThreadConverters();
                fragment.listBannerRegularAdapterDelegateFactory = new androidx.credentials.playservices.b_2();
                fragment.listBannerIconAndTitleAdapterDelegateFactory = new androidx.credentials.playservices.b_2();
                fragment.listBannerPriceComparisonAdapterDelegateFactory = new androidx.credentials.playservices.a_2();
                fragment.listBannerIconTitleAndDescriptionAdapterDelegateFactory = new AdapterDelegateFactory();
                fragment.priceComparisonProductAdapterDelegateFactory = new androidx.credentials.playservices.a_2();
                fragment.dealOrVoucherPlaceholderAdapterDelegateFactory = new CommentDetailLauncher();
                fragment.discussionPlaceholderAdapterDelegateFactory = new ThreadConverters();
                fragment.feedbackPlaceholderAdapterDelegateFactory = new ThreadSupport();
                fragment.sponsoredThreadPlaceholderAdapterDelegateFactory = new SponsoredDelegateComposer();
                fragment.sponsoredDealAdapterDelegateFactory = new SponsoredDelegateComposer();
                fragment.sponsoredDiscussionAdapterDelegateFactory = new SponsoredDelegateComposer();
                fragment.sponsoredFeedbackAdapterDelegateFactory = new SponsoredDelegateComposer();
                fragment.timeFrameSelectorAdapterDelegateFactory = new ThreadSupport();
                fragment.voucherTicketAdapterDelegateFactory = new ThreadSupport();
                fragment.voucherTicketPlaceholderAdapterDelegateFactory = new ThreadConverters();
                fragment.adsAdapterDelegateFactory = new AdapterDelegateFactory();
                // Both the view model map and the thread list view model factory come from owner.
                // This fragment's view models therefore follow the profile injector's scope rather
                // than the app component alone.
                fragment.viewModelStoreOwner = owner.buildViewModelMap();
                fragment.threadListViewModelFactory = ProfileActivityInjector.buildMainUseCases(owner);
                fragment.relativeDateFormatterFactory = new bridges.ActivityBridge();
                fragment.threadFilterHandler = new DestinationBridge(24);
                fragment.searchBridge = new DateFormatterFactory(23);
                fragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(component);
                // The provider's result is cast, so a provider yielding another type throws
                // ClassCastException here.
                fragment.appInstanceInfoCache = (AppInstanceInfoCache)component.appInstanceInfoCacheProvider.get();
                return;
            }
            default: {
                UserFeature feature = (UserFeature)instance;
                // The tracker is fetched from the component's provider on each inject call.
                feature.tracker = (EventTracker)component.eventTrackerProvider.get();
                // The fallback injector map and the view model map both come from owner, and
                // buildViewModelMap is called separately for each injection.
                feature.fallbackInjectorMap = owner.buildFallbackInjectorMap();
                UserRemoteStoreImpl userRemoteStore = component.createUserProfileRepository();
                // A new remote store and use case are created per injection, so features do not
                // share them.
                feature.getUserByIdUseCase = new GetUserByIdUseCaseImpl(userRemoteStore);
                feature.viewModelMap = owner.buildViewModelMap();
                return;
            }
        }
    }
}
