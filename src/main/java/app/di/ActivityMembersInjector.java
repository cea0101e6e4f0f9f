/*
 * Injects the fields of one of three screen types, chosen by a kind fixed at construction. Values
 * come from two sources. The shared AppComponent supplies app-wide objects: repositories, adapter
 * and command handler factories, the app instance cache and the event tracker. The
 * ActivityInjector factory supplies screen-scoped view model factories and maps. Most adapter
 * delegate factories are created anew on each inject call, so no two screens share those
 * instances. ScreenInjectorProvider creates this class with kind 0, 1 or 2 for the same three
 * types the cases below cast to.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.fragment.SearchSuggestionFragment;
import app.fragment.UserStatisticsBadgesFragment;
import app.banner2.DestinationBridge;
import app.common.format.ThreadSupport;
import app.converters.ThreadConverters;
import app.home.AppInstanceInfoCache;
import app.notification.CommentDetailLauncher;
import app.sponsored.SponsoredDelegateComposer;
import app.threaddetail2.DateFormatterFactory;
import app.tracking.EventTracker;
import app.usecase.UserRemoteStoreImpl;
import account.cleanup.GetUserWithStatsUseCaseImpl;
import adapter.AdapterDelegateFactory;
import presentation.threadlist.ActivityInjector;
import presentation.threadlist.ThreadListFragment2;
import search.adapter.delegate.HorizontalListAdapterDelegateFactory;
import search.adapter.delegate.SearchSuggestionSectionAdapterDelegateFactory;
import search.adapter.delegate.SearchSuggestionSectionItemAdapterDelegateFactory;
import search.adapter.delegate.ThreadSuggestionAdapterDelegateFactory;
import search.adapter.delegate.TwoLinesAndAnImageSuggestionAdapterDelegateFactory;


/**
 * Fills the injected fields of the search suggestion, thread list or user statistics screen.
 */
public final class ActivityMembersInjector implements AndroidInjector<Object> {
    public final AppComponent component;
    /**
     * Screen-level factory. It supplies the search view model factory, the feature and activity
     * maps and, through ActivityInjector.create, the thread list view model factory.
     */
    public final ActivityInjector factory;
    /**
     * 0 selects search suggestions and 1 the thread list. Any other value selects user statistics.
     */
    public final int kind;

    public ActivityMembersInjector(AppComponent component, ActivityInjector factory, int id) {
        this.kind = id;
        this.component = component;
        this.factory = factory;
    }

    @Override
    public void inject(Object target) {
        // Each case casts target directly, so a target that does not match kind throws
        // ClassCastException before any field is set.
        switch (kind) {
            case 0: {
                SearchSuggestionFragment fragment = (SearchSuggestionFragment)target;
                // The image model loader field receives the result of createAnalyticsRepository;
                // the thread list case stores the same call's result in imageLoaderFactory.
                fragment.imageModelLoaderFactory = component.createAnalyticsRepository();
                fragment.adapterFactory = AppComponent.createAdapterFactory(component);
                fragment.emptyViewAdapterDelegateFactory = new AdapterDelegateFactory();
                fragment.searchSuggestionSectionAdapterDelegateFactory = new SearchSuggestionSectionAdapterDelegateFactory();
                fragment.searchSuggestionSectionItemAdapterDelegateFactory = new SearchSuggestionSectionItemAdapterDelegateFactory();
                fragment.horizontalListAdapterDelegateFactory = new HorizontalListAdapterDelegateFactory();
                fragment.threadSuggestionAdapterDelegateFactory = new ThreadSuggestionAdapterDelegateFactory();
                fragment.twoLinesAndAnImageSuggestionAdapterDelegateFactory = new TwoLinesAndAnImageSuggestionAdapterDelegateFactory();
                fragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(component);
                // In this case the view model factory is the only value drawn from factory rather
                // than component.
                fragment.viewModelFactory = factory.createSearchViewModelFactory();
                // The provider's get result is cast, so a provider yielding a different type
                // throws ClassCastException at this point.
                fragment.appInstanceInfoCache = (AppInstanceInfoCache)component.appInstanceInfoCacheProvider.get();
                return;
            }
            case 1: {
                ThreadListFragment2 fragment = (ThreadListFragment2)target;
                // Fully qualified because the imported app.threaddetail2.DateFormatterFactory, a
                // different class, is used for searchBridge below.
                fragment.dateFormatterFactory = new app.home.DateFormatterFactory();
                fragment.imageLoaderFactory = component.createAnalyticsRepository();
                fragment.adapterFactory = AppComponent.createAdapterFactory(component);
                fragment.emptyViewAdapterDelegateFactory = new AdapterDelegateFactory();
                fragment.footerAdapterDelegateFactory = new androidx.credentials.playservices.a_2();
                fragment.noConsentEmptyViewAdapterDelegateFactory = new androidx.credentials.playservices.b_2();
                // Several fields get instances of the same class. ThreadSupport, for example,
                // fills the deal or voucher, feedback placeholder, time frame selector and voucher
                // ticket fields. Each field still receives its own new object.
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
                // Both viewModelStoreOwner and the view model factory on the next line come from
                // the same factory instance.
                fragment.viewModelStoreOwner = factory.createFeatureMap();
                fragment.threadListViewModelFactory = ActivityInjector.create(factory);
                fragment.relativeDateFormatterFactory = new bridges.ActivityBridge();
                // DestinationBridge gets 24 and DateFormatterFactory gets 23;
                // FragmentMembersInjector passes the same numbers for the same fields.
                fragment.threadFilterHandler = new DestinationBridge(24);
                fragment.searchBridge = new DateFormatterFactory(23);
                fragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(component);
                fragment.appInstanceInfoCache = (AppInstanceInfoCache)component.appInstanceInfoCacheProvider.get();
                return;
            }
            default: {
                UserStatisticsBadgesFragment fragment = (UserStatisticsBadgesFragment)target;
                fragment.tracker = (EventTracker)component.eventTrackerProvider.get();
                fragment.adapter = factory.createActivityMap();
                // A new remote store is created per inject call and wrapped in
                // GetUserWithStatsUseCaseImpl, so each fragment gets its own use case.
                UserRemoteStoreImpl userRemoteStore = component.createUserProfileRepository();
                fragment.statisticsRepository = new GetUserWithStatsUseCaseImpl(userRemoteStore);
                fragment.statisticsCache = component.createAuthService();
                // The same factory call that fills viewModelStoreOwner in the thread list case.
                fragment.viewModelStoreOwner = factory.createFeatureMap();
                return;
            }
        }
    }
}
