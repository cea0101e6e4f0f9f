package app.di

import account.cleanup.AuthenticatedUserFlowSource
import account.cleanup.UserProfileUseCase
import analytics2.AnalyticsDependencies
import analytics2.EventTransmitter
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.ComponentFactory
import app.analytics.event.Transformer
import app.bririnia.BririNiaViewModel
import app.common.navigation.BadgeRegistry
import app.common.navigation.ExplorationViewModel
import app.common.navigation.MenuSheetViewModel
import app.consent.UserZalleTorViewModel
import app.consent.ZalleTorDependencies
import app.continuation2.DeviceInfoTransmitter
import app.coroutine2.ScheduleDeviceInfoTransmissionRepositoryImpl
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.flow2.CoroutineDispatcherProvider
import app.forum.GetThreadTicketDetailFlowUseCase
import app.forum.SaveReminderOnboardingUseCase
import app.forum.ThreadTicketDetailInteractor
import app.gallery3.ThreadRepositoryImpl
import app.holder2.ValueHolder
import app.home.AppInstanceInfoCache
import app.home.DateFormatterFactory
import app.image.ImageLoaderFactory
import app.list.StableIdRegistry
import app.network.api.JobSchedulerHolder
import app.network.api.SearchApi
import app.notification.schedule.WorkManagerHolder
import app.notificationpermission.NotificationViewModel
import app.notifications.LandingDayPixelManager
import app.notifications.TrackingReceiver
import app.paging2.Marker
import app.paging2.WallClockMarker
import app.privacy.ApprovedTrackersVersionManager
import app.privacy.ConsentToAllUserZalleTorUseCase
import app.privacy.ConsentToAllZalleTorAndSchedule
import app.privacy.SetUserZalleTorUseCase
import app.privacy.SetZalleTorAndSchedule
import app.privacy.UserZalleTorUseCase
import app.rating.DecrementAppRatingCardVisibilityDefiningValueUseCase
import app.rating.GetAppRatingUseCase
import app.rating.MarkAppRatingCardAsInteractedWithUseCase
import app.search2.AnalyticsEventHandler
import app.search2.DeleteSearchHistoryItemUseCase
import app.search2.RemoteSearchSuggestionsUseCase
import app.session.SessionChecker
import app.session.SessionRefresher
import app.sync3.WrappedConnectionAdapterFactory
import app.threadlist.ThreadListViewCountRepository
import app.tracking.ConsentApplier
import app.tracking.EventTracker
import app.ui.holder2.ComponentHolder
import app.usecase.UserRepositoryImpl
import app.viewmodel.ViewModelFactory
import app.ads.AdsAdapterDelegateFactory
import app.account.session.PendingIntentIdRepository
import app.account.session.PendingIntentIdStore
import app.account.session.SaveHottestCurrentTimeFrameFilterUseCase
import app.auth.flow.SuggestionBookmarkUseCase
import app.auth.flow.RemoveThreadFromBookmarksUseCase
import app.banner2.DestinationBridge
import app.exploration.FeaturedFetcher
import app.exploration.GetExplorationDataUseCase
import app.injection.ReminderHandler
import app.keyword.data.KeywordDataRepository
import app.keyword.local.KeywordLocalDataStore
import app.list.AdapterOnBindItemCollectorFactory
import app.listbanner.ListBannerIconAndTitleAdapterDelegateFactory
import app.listbanner.ListBannerIconTitleAndDescriptionAdapterDelegateFactory
import app.listbanner.ListBannerPriceComparisonAdapterDelegateFactory
import app.listbanner.ListBannerRegularAdapterDelegateFactory
import app.network.api.GenericRemoteDataStore
import app.network.api.KeywordApi
import app.notification.NotificationHelper
import app.presentation.thread.DealOrVoucherAdapterDelegateFactory
import app.presentation.thread.DiscussionAdapterDelegateFactory
import app.presentation.thread.FeedbackAdapterDelegateFactory
import app.presentation.thread.VoucherTicketAdapterDelegateFactory
import app.sponsored.DeleteSponsoredThreadListUseCase
import app.sponsored.SponsoredDelegateComposer
import app.sponsored.SponsoredThreadPlaceholderAdapterDelegateFactory
import app.sponsored.SponsoredThreadTraffickerFactory
import app.sponsored.UpdateSponsoredThreadUseCase
import app.ui.continuation.FetchSponsoredThreadUseCase
import app.ui.delegate.TimeFrameSelectorAdapterDelegateFactory
import app.ui.viewholder.FooterAdapterDelegateFactory
import app.vote.VoteOnThreadUseCase
import bookmarks.ThreadReminderAnalyticsSender
import com.squareup.moshi.Moshi
import keywords.SubscribeToKeywordUseCase
import presentation.threadlist.CoroutineScopeHolder
import presentation.threadlist.HideListBannerUseCase
import presentation.threadlist.HidePinnedThreadUseCase
import presentation.threadlist.NoConsentEmptyViewAdapterDelegateFactory
import presentation.threadlist.ThreadListReducerFactory
import presentation.threadlist.ThreadListViewModelFactory
import presentation.threadlist.ThreadPlaceholderAdapterDelegateFactory
import reminder.ReminderFetcher
import reminder.ThreadReminderScheduler
import reminder.ThreadReminderServices
import reminders.DeleteThreadReminderUseCase
import reminders.GetThreadReminderUseCase
import usecase.UserFetchInvokerImpl
import app.adapter.delegates.InboxFragment
import app.fragment.SearchSuggestionFragment
import search.adapter.delegate.HorizontalListAdapterDelegateFactory
import search.adapter.delegate.SearchSuggestionSectionAdapterDelegateFactory
import search.adapter.delegate.SearchSuggestionSectionItemAdapterDelegateFactory
import search.adapter.delegate.ThreadSuggestionAdapterDelegateFactory
import search.adapter.delegate.TwoLinesAndAnImageSuggestionAdapterDelegateFactory
import app.adapter.delegates.TabbedProfileFragment
import app.adapter.delegates.ProfileHeaderFragment
import app.adapter.delegates.UserActivityListFragment
import bridges.ActivityBridge
import cards.CardViewModel
import cards.ReportRegistry
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.database.PepperDatabase
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import command.GlobalCommandHandlerFactory
import country.CountryConfigurationProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.MapBuilder
import delegate.InAppReviewDelegateFactory
import inappupdate.InAppUpdateDelegateFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import mascot.GetMascotCardUseCase
import presentation.threadlist.ThreadListFragment
import presentation.threadlist.ThreadViewModel
import pricecomparison.ui.PriceComparisonProductAdapterDelegateFactory
import privacyconfig.PrivacyChoiceConfigurationProvider
import reminder.ThreadReminderStore
import retrofit2.Retrofit
import search.SearchSuggestionViewModelFactory
import state.ScreenState
import thread.mainlist.MainViewPagerFragment
import app.postthread.PostThreadFragment
import app.common.navigation.GlobalComposeErrorHandlerFactory
import usecase.UserRepositoryFlowUseCase
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorLocalStore

/**
 * MainActivity's injector, built from the singleton component: the activity's fields, the view model factory its
 * screens share (MainActivity, the Home tab's MainViewPagerFragment and ThreadListFragment) and the injectors of the
 * fragments the Home tab shows.
 */
class MainActivitySubcomponent(val singletonComponent: AppComponent) : AndroidInjector<Any> {

    private val context get() = singletonComponent.contextProvider.get() as Context
    private val dispatchers get() = singletonComponent.instanceProvider.get() as CoroutineDispatcherProvider
    private val appInstanceInfoCache get() = singletonComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
    private val eventTracker get() = singletonComponent.eventTrackerProvider.get() as EventTracker
    private val pepperDatabase get() = singletonComponent.pepperDatabaseProvider.get() as PepperDatabase
    private val preferencesDatabase get() = singletonComponent.preferencesDatabaseProvider.get() as PreferencesDatabase
    private val anonymousUserPreferences get() = AnonymousUserPreferencesLocalDataStore(dispatchers, preferencesDatabase.anonymousUserDataDao())
    private val userZalleTorRepository get() = UserZalleTorRepository(
        singletonComponent.privacyChoiceConfigurationProvider.get() as PrivacyChoiceConfigurationProvider,
        singletonComponent.zalleTorLocalStoreProvider.get() as ZalleTorLocalStore,
    )
    private val deviceInfoTransmitter get() = singletonComponent.deviceInfoTransmitter()

    /** The view models the main screen and the Home tab ask for, each built anew when its owner first asks. */
    fun createViewModelFactory(): ViewModelFactory = ViewModelFactory(
        MapBuilder.newMapBuilder<Class<out ViewModel>, Provider<ViewModel>>(10)
            .put(UserZalleTorViewModel::class.java, Provider {
                val repository = userZalleTorRepository
                UserZalleTorViewModel(
                    dispatchers,
                    UserZalleTorUseCase(repository),
                    SetZalleTorAndSchedule(SetUserZalleTorUseCase(repository), deviceInfoTransmitter),
                    singletonComponent.approvedTrackersVersionManagerProvider.get() as ApprovedTrackersVersionManager,
                    ConsentToAllZalleTorAndSchedule(ConsentToAllUserZalleTorUseCase(repository), deviceInfoTransmitter),
                    ConsentApplier(context),
                    TrackingReceiver(anonymousUserPreferences),
                    LandingDayPixelManager(anonymousUserPreferences),
                    ZalleTorDependencies(eventTracker, singletonComponent.coroutineScopeProvider.get() as CoroutineScope, dispatchers),
                )
            })
            .put(ReportRegistry::class.java, Provider {
                val threadRepository = singletonComponent.threadRepositoryProvider.get() as ThreadRepositoryImpl
                val componentFactory = ComponentFactory(context, dispatchers)
                ReportRegistry(
                    dispatchers,
                    ThreadListViewCountRepository(componentFactory),
                    SessionChecker(ValueHolder(componentFactory), singletonComponent.countryConfigurationProvider.get() as CountryConfigurationProvider),
                    SessionRefresher(ValueHolder(componentFactory)),
                    ThreadTicketDetailInteractor(SaveReminderOnboardingUseCase(threadRepository), GetThreadTicketDetailFlowUseCase(threadRepository),
                        threadRepository, ThreadReminderStore(pepperDatabase.reminderDao(), dispatchers)),
                )
            })
            .put(BririNiaViewModel::class.java, Provider {
                BririNiaViewModel(GetMascotCardUseCase(ScreenState(singletonComponent.bririniaLocalDataStoreProvider.get() as app.store.BririniaLocalDataStore)))
            })
            .put(app.userprofile.LoyaltyViewModel::class.java, Provider {
                val userRepository = singletonComponent.userRepositoryProvider.get() as UserRepositoryImpl
                app.userprofile.LoyaltyViewModel(dispatchers, AuthenticatedUserFlowSource(UserRepositoryFlowUseCase(userRepository), userRepository), eventTracker)
            })
            .put(BadgeRegistry::class.java, Provider { BadgeRegistry() })
            .put(CardViewModel::class.java, Provider {
                val store = ComponentHolder(ComponentFactory(context, dispatchers))
                CardViewModel(dispatchers, GetAppRatingUseCase(store), MarkAppRatingCardAsInteractedWithUseCase(store),
                    DecrementAppRatingCardVisibilityDefiningValueUseCase(store))
            })
            .put(ThreadViewModel::class.java, Provider { ThreadViewModel(dispatchers) })
            .put(MenuSheetViewModel::class.java, Provider { MenuSheetViewModel() })
            .put(ExplorationViewModel::class.java, Provider { ExplorationViewModel() })
            .put(app.deeplink.DeepLinkViewModel::class.java, Provider { deepLinkViewModel() })
            .put(NotificationViewModel::class.java, Provider { NotificationViewModel(context) })
            .build()
    )

    /** A link opened in the app (DispatchActivity): resolved by the API's destination/from-url, stored with the destinations. */
    private fun deepLinkViewModel(): app.deeplink.DeepLinkViewModel {
        val destinations = app.network.api.DestinationServiceProvider(
            (singletonComponent.retrofitProvider.get() as Retrofit).create(app.network.api.DestinationService::class.java),
            singletonComponent.moshiProvider.get() as Moshi, WallClockMarker())
        val store = app.database.DataSourceHolder(dispatchers, pepperDatabase.destinationDao(), pepperDatabase.itemDao(),
            pepperDatabase.destinationUrlDao(), WallClockMarker())
        val settings = app.account.session.PepperPreferences(context)
        return app.deeplink.DeepLinkViewModel(dispatchers,
            app.flow.resume.DestinationResolver(app.destination.data.DestinationRepository(destinations, store,
                preferences.ConfigurationStore { settings })),
            account.cleanup.GetUserProfileUseCase(singletonComponent.authenticatedUserRepository()))
    }

    /** The Home tab's pager: its bridge, command handler factory, shared cache and the view model factory. */
    fun injectMainViewPagerFragment(fragment: MainViewPagerFragment) {
        fragment.activityBridge = ActivityBridge()
        fragment.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
        fragment.appInstanceInfoCache = appInstanceInfoCache
        fragment.viewModelFactory = createViewModelFactory()
    }

    /**
     * A Home tab page (FragmentMembersInjector kind 0's fields): its row delegate factories, and the list's view model
     * factory over the Home feed's stores (the thread lists, votes, saves, reminders, keyword subscriptions, sponsored rows).
     */
    fun injectThreadListFragment(fragment: ThreadListFragment) {
        fragment.dateFormatterFactory = DateFormatterFactory()
        fragment.imageLoaderFactory = ImageLoaderFactory(context)
        fragment.adapterFactory = WrappedConnectionAdapterFactory()
        fragment.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
        fragment.footerAdapterDelegateFactory = FooterAdapterDelegateFactory()
        fragment.noConsentEmptyViewAdapterDelegateFactory = NoConsentEmptyViewAdapterDelegateFactory()
        fragment.dealOrVoucherAdapterDelegateFactory = DealOrVoucherAdapterDelegateFactory()
        fragment.discussionAdapterDelegateFactory = DiscussionAdapterDelegateFactory()
        fragment.feedbackAdapterDelegateFactory = FeedbackAdapterDelegateFactory()
        fragment.listBannerRegularAdapterDelegateFactory = ListBannerRegularAdapterDelegateFactory()
        fragment.listBannerIconAndTitleAdapterDelegateFactory = ListBannerIconAndTitleAdapterDelegateFactory()
        fragment.listBannerPriceComparisonAdapterDelegateFactory = ListBannerPriceComparisonAdapterDelegateFactory()
        fragment.listBannerIconTitleAndDescriptionAdapterDelegateFactory = ListBannerIconTitleAndDescriptionAdapterDelegateFactory()
        fragment.priceComparisonProductAdapterDelegate = PriceComparisonProductAdapterDelegateFactory()
        fragment.dealOrVoucherPlaceholderAdapterDelegateFactory = ThreadPlaceholderAdapterDelegateFactory()
        fragment.discussionPlaceholderAdapterDelegateFactory = ThreadPlaceholderAdapterDelegateFactory()
        fragment.feedbackPlaceholderAdapterDelegateFactory = ThreadPlaceholderAdapterDelegateFactory()
        fragment.sponsoredThreadPlaceholderAdapterDelegateFactory = SponsoredThreadPlaceholderAdapterDelegateFactory()
        fragment.sponsoredDealAdapterDelegateFactory = SponsoredDelegateComposer.INSTANCE
        fragment.sponsoredDiscussionAdapterDelegateFactory = SponsoredDelegateComposer.INSTANCE
        fragment.sponsoredFeedbackAdapterDelegateFactory = SponsoredDelegateComposer.INSTANCE
        fragment.timeFrameSelectorAdapterDelegateFactory = TimeFrameSelectorAdapterDelegateFactory()
        fragment.voucherTicketAdapterDelegateFactory = VoucherTicketAdapterDelegateFactory()
        fragment.voucherTicketPlaceholderAdapterDelegateFactory = ThreadPlaceholderAdapterDelegateFactory()
        fragment.adsAdapterDelegateFactory = AdsAdapterDelegateFactory()
        fragment.viewModelStoreOwner = createViewModelFactory()
        fragment.threadListViewModelFactory = createThreadListViewModelFactory()
        fragment.relativeDateFormatterFactory = ActivityBridge()
        fragment.threadFilterHandler = DestinationBridge(24)
        fragment.searchBridge = app.threaddetail2.DateFormatterFactory(23)
        fragment.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
        fragment.appInstanceInfoCache = appInstanceInfoCache
    }

    /** The Home feed list's view model factory (the activity injector's buildMainUseCases). */
    fun createThreadListViewModelFactory(): ThreadListViewModelFactory {
        val threads = singletonComponent.threadRepositoryProvider.get() as ThreadRepositoryImpl
        val lists = singletonComponent.listThreadRepositoryProvider.get() as app.gallery3.ThreadRepository
        val users = UserFetchInvokerImpl(singletonComponent.userRepositoryProvider.get() as UserRepositoryImpl)
        val stableIds = StableIdRegistry()
        val reminders = pepperDatabase.reminderDao()
        val updateSponsoredThread = UpdateSponsoredThreadUseCase(pepperDatabase.threadRelationsDao())
        return ThreadListViewModelFactory(
            dispatchers,
            ThreadListReducerFactory(dispatchers, stableIds, WallClockMarker(), CoroutineScopeHolder),
            AdapterOnBindItemCollectorFactory(),
            SponsoredThreadTraffickerFactory(context, dispatchers, DeleteSponsoredThreadListUseCase(pepperDatabase.threadRelationsDao()),
                updateSponsoredThread, FetchSponsoredThreadUseCase(threads, updateSponsoredThread), UserZalleTorUseCase(userZalleTorRepository)),
            eventTracker,
            GetExplorationDataUseCase(lists, pepperDatabase.threadListDao(), pepperDatabase.entityLoaderDao()),
            app.sponsored2.ThreadListLoader(FeaturedFetcher(lists), lists),
            VoteOnThreadUseCase(users, threads, eventTracker),
            SuggestionBookmarkUseCase(users, threads, lists, eventTracker),
            RemoveThreadFromBookmarksUseCase(users, threads, lists, DeleteThreadReminderUseCase(reminders, dispatchers), GetThreadReminderUseCase(reminders, dispatchers)),
            SaveHottestCurrentTimeFrameFilterUseCase(anonymousUserPreferences),
            CoroutineScopeHolder,
            HidePinnedThreadUseCase(pepperDatabase.threadCleanupDao()),
            HideListBannerUseCase(pepperDatabase.listBannerMetadataDao()),
            SubscribeToKeywordUseCase(users, KeywordDataRepository(KeywordLocalDataStore(pepperDatabase),
                GenericRemoteDataStore((singletonComponent.retrofitProvider.get() as Retrofit).create(KeywordApi::class.java),
                    singletonComponent.moshiProvider.get() as Moshi), dispatchers)),
            reminderFetcher(),
            ThreadReminderAnalyticsSender(eventTracker),
            stableIds,
        )
    }

    /** Sets a thread's reminder (the feed's save-for-later and the thread screen's reminder sheet): its alarm and its row. */
    fun reminderFetcher(): ReminderFetcher {
        val threads = singletonComponent.threadRepositoryProvider.get() as ThreadRepositoryImpl
        return ReminderFetcher(
            ThreadReminderServices(
                ThreadReminderScheduler(context, NotificationHelper(context),
                    ReminderHandler(pepperDatabase.itemDao(), pepperDatabase.androidTemplateNotificationDao(), WallClockMarker(), context, dispatchers)),
                ThreadReminderStore(pepperDatabase.reminderDao(), dispatchers),
            ),
            threads,
            PendingIntentIdRepository(PendingIntentIdStore(context, dispatchers), dispatchers),
        )
    }

    /** The Home tab's "add thread" sheet of a signed-in user (GlobalCommandHandler.handleEvent shows it). */
    fun injectPostThreadFragment(fragment: PostThreadFragment) {
        fragment.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        fragment.viewModelFactory = app.ui.feed.ViewModelFactory(
            dispatchers, UserRepositoryFlowUseCase(singletonComponent.userRepositoryProvider.get() as UserRepositoryImpl),
            GlobalComposeErrorHandlerFactory(), 1
        )
        fragment.imageRequestProviderFactory = ImageLoaderFactory(context)
        fragment.appInstanceInfoCache = appInstanceInfoCache
        fragment.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
    }

    /** The Inbox tab: the shared cache and the view model factory of its pages. */
    fun injectInboxFragment(fragment: InboxFragment) {
        fragment.appInstanceInfoCache = appInstanceInfoCache
        fragment.inboxDependency = createViewModelFactory()
    }

    /** The Profile tab: the shared cache, the bridge and the view model factory its pages' tracker comes from. */
    internal fun injectTabbedProfileFragment(fragment: TabbedProfileFragment) {
        fragment.appInstanceInfoCache = appInstanceInfoCache
        fragment.activityBridge = ActivityBridge()
        fragment.pageTracker = createViewModelFactory()
    }

    /** The Profile tab's header (MainActivityHeaderDelegate shows it over the tab): the activity's view models and its formatters. */
    fun injectProfileHeaderFragment(fragment: ProfileHeaderFragment) {
        fragment.viewModelFactory = createViewModelFactory()
        fragment.dateFormatterFactory = DateFormatterFactory()
        fragment.imageLoaderFactory = ImageLoaderFactory(context)
        fragment.userRepository = singletonComponent.userProfileRepository()
    }

    /** The search suggestions' view model factory (the toolbar's and the Search tab's: one view model, scoped to the activity). */
    fun createSearchSuggestionViewModelFactory(stableIds: StableIdRegistry): SearchSuggestionViewModelFactory {
        val dispatcherProvider = dispatchers
        // The suggestions: from the API, after the stored search history; the history entry deletions in the search history table.
        val clock = singletonComponent.timeProvider.get() as Marker
        val database = pepperDatabase
        return SearchSuggestionViewModelFactory(
            dispatcherProvider,
            stableIds,
            clock,
            eventTracker,
            AnalyticsEventHandler(EventTransmitter(AnalyticsDependencies(singletonComponent.workManagerProvider.get() as WorkManager, clock),
                Transformer(), dispatcherProvider)),
            RemoteSearchSuggestionsUseCase((singletonComponent.retrofitProvider.get() as Retrofit).create(SearchApi::class.java), clock, stableIds,
                database.searchHistoryDao().observeSearchHistory(dispatcherProvider, database.destinationDao())),
            DeleteSearchHistoryItemUseCase { id ->
                withContext(dispatcherProvider.io) {
                    database.runInTransaction {
                        database.openHelper.writableDatabase.execSQL(
                            "DELETE FROM search_history_item WHERE search_history_item_id = ?", arrayOf<Any>(id)
                        )
                    }
                }
            },
        )
    }

    /** The Search tab (BottomNavigationDelegate's BottomItem.Search; ActivityMembersInjector kind 0's fields). */
    fun injectSearchSuggestionFragment(fragment: SearchSuggestionFragment) {
        fragment.imageModelLoaderFactory = ImageLoaderFactory(context)
        fragment.adapterFactory = WrappedConnectionAdapterFactory()
        fragment.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
        fragment.searchSuggestionSectionAdapterDelegateFactory = SearchSuggestionSectionAdapterDelegateFactory()
        fragment.searchSuggestionSectionItemAdapterDelegateFactory = SearchSuggestionSectionItemAdapterDelegateFactory()
        fragment.horizontalListAdapterDelegateFactory = HorizontalListAdapterDelegateFactory()
        fragment.threadSuggestionAdapterDelegateFactory = ThreadSuggestionAdapterDelegateFactory()
        fragment.twoLinesAndAnImageSuggestionAdapterDelegateFactory = TwoLinesAndAnImageSuggestionAdapterDelegateFactory()
        fragment.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
        fragment.viewModelFactory = createSearchSuggestionViewModelFactory(StableIdRegistry())
        fragment.appInstanceInfoCache = appInstanceInfoCache
    }

    /** The search screen (ACTION_SEARCH): the Search tab's suggestions under its own search field. */
    fun injectSearchActivity(activity: com.pelnono.apps.android.app.activity.SearchActivity) {
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(SearchSuggestionFragment::class.java to injectorOf(::injectSearchSuggestionFragment)),
            emptyMap())
        activity.searchSuggestionViewModelFactory = createSearchSuggestionViewModelFactory(StableIdRegistry())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> injectorOf(inject: (T) -> Unit): Provider<AndroidInjector.Factory<*>> =
        Provider { AndroidInjector.Factory<T> { AndroidInjector<T> { instance -> inject(instance) } } }

    override fun inject(instance: Any) {
        val activity = instance as MainActivity
        // The application's injector factories, and those of the fragments the Home tab shows.
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            MapBuilder.newMapBuilder<Class<*>, Provider<AndroidInjector.Factory<*>>>(10)
                .putAll(singletonComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
                .put(PostThreadFragment::class.java, injectorOf(::injectPostThreadFragment))
                .put(ThreadListFragment::class.java, injectorOf(::injectThreadListFragment))
                .put(MainViewPagerFragment::class.java, injectorOf(::injectMainViewPagerFragment))
                .put(UserActivityListFragment::class.java, injectorOf<UserActivityListFragment> { injectUserActivityListFragment(singletonComponent, it) })
                .put(InboxFragment::class.java, injectorOf(::injectInboxFragment))
                .put(TabbedProfileFragment::class.java, injectorOf(::injectTabbedProfileFragment))
                .put(ProfileHeaderFragment::class.java, injectorOf(::injectProfileHeaderFragment))
                .put(SearchSuggestionFragment::class.java, injectorOf(::injectSearchSuggestionFragment))
                .build(),
            emptyMap()
        )
        activity.adapterFactory = WrappedConnectionAdapterFactory()
        val stableIds = StableIdRegistry()
        activity.uniqueIdProvider = stableIds
        val dispatcherProvider = dispatchers
        activity.coroutineDispatcherProvider = dispatcherProvider
        activity.appInstanceInfoCache = appInstanceInfoCache
        activity.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
        activity.inAppUpdateDelegateFactory = InAppUpdateDelegateFactory(dispatcherProvider)
        activity.viewModelFactory = createViewModelFactory()
        activity.getUserProfileUseCase = UserProfileUseCase(singletonComponent.userRepositoryProvider.get() as UserRepositoryImpl)
        activity.searchSuggestionViewModelFactory = createSearchSuggestionViewModelFactory(stableIds)
        activity.inAppReviewDelegateFactory = InAppReviewDelegateFactory(dispatcherProvider)
    }
}
