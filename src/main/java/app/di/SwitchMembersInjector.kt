/*
 * Performs member injection for a fixed set of target types. Each SwitchMembersInjector is bound
 * to one integer id, and inject picks the branch for that id, casts the instance to that branch's
 * type and assigns its fields. Dependencies come from provider fields on AppComponent read with
 * get(), from its create methods and static helpers, or from object graphs assembled inline out of
 * those pieces. Nothing is kept between calls besides the two constructor values, so one injector
 * can serve any number of instances of its type. Each id must be paired with the type its branch
 * expects.
 */
package app.di

import multibinding.MapBuilderFactory

import dagger.android.AndroidInjector
import dagger.internal.MapBuilder

import activitycounters.ClearUserActivityUseCase
import adapter.TagAdapterDelegateFactory
import adapterdelegates.AdapterDelegateFactory
import androidx.credentials.playservices.a_2
import api.ApiClient
import banner.HeaderBannerMapper
import banners.HeaderBannerRepository
import bannerusecase.HeaderBannerFlowUseCase
import bannerusecase.HeaderBannerUseCase
import bindings.ProvidesModule
import app.di3.ViewModelBindings
import cleanup.CleanupUseCase
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.app.activity.MutedUsersActivity
import com.pelnono.apps.android.app.activity.PostFeedbackThreadActivity
import com.pelnono.apps.android.app.activity.WhatsNewActivity
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService
import com.pelnono.apps.android.content.broadcastreceiver.ShareThreadBroadcastReceiver
import com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver
import com.pelnono.presentation.torvera.DailyPickDetailActivity
import com.pelnono.presentation.report.ReportActivity
import app.comment2.CommentChildrenLoader
import app.comment2.CommentRepliesLoader
import app.comment2.GetCommentLikerListUseCase
import app.comment2.PostCommentReplyUseCase
import app.common.navigation.ExplorationViewModel
import app.common.navigation.GlobalErrorMapperFactory
import account.cleanup.UserProfileDataUseCase
import country.CountryApiWrapper
import dateformat.ThreadDateFormatter
import delegates.SimpleAdapterDelegateFactory
import app.continuation2.PostDeviceUseCase
import format.TextFormatter
import app.forum.EditThreadUpdateUseCase
import app.forum.PostThreadUpdateUseCase
import app.forum.DeleteThreadUpdateUseCase
import app.fragment.AdditionalInfoLikersFragment
import app.fragment.CommentFragment
import app.fragment.CommentLikersFragment
import app.fragment.CountrySelectionFragment
import app.fragment.DeleteAccountFragment
import app.fragment.EditAccountInfoFragment
import app.fragment.PostThreadUpdateFragment
import app.fragment.ThreadFeature
import app.feed2.HeaderBannerFragment
import imaging.ImageRequestProviderFactory
import report.SendReportUseCase
import logout.DeviceSyncUseCase
import modules.ContextModule
import modules.LogoutModule
import notifications.NotificationFactory
import preferences.DeviceInfoLocalStore
import platform.PreferencesSupplier
import preferences.UserActivityTracker
import app.consent.ZalleTorLandingFragment
import app.userprofile.UserProfileFragment
import app.adapter.delegates.ProfileHeaderFragment
import app.adapter.delegates.UserProfileTabsLightFragment
import app.report.ReportCommentUseCase
import app.report.ReportThreadUseCase
import app.settings2.AboutSettingsFragment
import app.settings2.DealFeedSettingsFragment
import app.settings2.NotificationSettingsFragment
import app.signup.FeedActivityRouter
import app.signup.ShareActivityRouter
import threadlikers.ThreadUserAdapter
import time.TimeProvider
import usecase.GetUserActionsUseCase
import usecase.GetUserProfileUseCase
import usecase.ObserveUserProfileUseCase
import account.cleanup.UserDeactivationFilter
import usecase.UserProfileActionsUseCase
import app.screen.UserActionListFragment
import userprofile.UserProfileViewModelFactory
import viewmodel.GenericViewModelFactory
import viewmodelfactory.ViewModelFactory
import work.BackgroundTaskScheduler

/** Injects the members of the target type selected by [id], using the dependencies of [component]. */
class SwitchMembersInjector(
    @JvmField val component: AppComponent,
    @JvmField val id: Int
) : AndroidInjector<Any> {

    /**
     * Dispatches once on id. Because id is fixed at construction, every call on the same injector
     * runs the same branch. Each branch starts with Kotlin's as cast, so an instance of a
     * different type throws ClassCastException before any field is assigned. Assigning the
     * instance's fields is the only result.
     */
    override fun inject(instance: Any) {
        when (id) {
            // Case 0 gives AboutSettingsFragment two values, both fetched at injection time.
            0 -> {
                val fragment = instance as AboutSettingsFragment
                // The assigned value is whatever createActivityInjectorMap returns, regardless of
                // the field's name. The same call feeds differently named fields in many branches
                // below, so trace a dependency by the right-hand call rather than by the field.
                fragment.trackerProvider = component.createActivityInjectorMap()
                fragment.appInfoProvider = component.appInstanceInfoCacheProvider.get()
            }

            1 -> {
                val fragment = instance as AdditionalInfoLikersFragment
                // injector and formData come from two separate createActivityInjectorMap calls.
                // Whether they end up as the same object depends on the component.
                fragment.injector = component.createActivityInjectorMap()
                fragment.cookieService = component.createCookieService()
                fragment.sharedLinkService = component.createSharedLinkService()
                fragment.formData = component.createActivityInjectorMap()
                val threadRemoteDataStore = component.createThreadRemoteDataStore()
                // The adapter is constructed here rather than fetched, and it wraps the thread
                // remote data store obtained one line earlier.
                fragment.adapter = ThreadUserAdapter(threadRemoteDataStore)
            }

            2 -> {
                val fragment = instance as NotificationSettingsFragment
                fragment.tracker = component.createActivityInjectorMap()
                // createScheduleInfoTransmitter also supplies notificationCanceller in case 14, so
                // both targets depend on the same component method.
                fragment.settingsRepository = component.createScheduleInfoTransmitter()
            }

            3 -> {
                val fragment = instance as DealFeedSettingsFragment
                fragment.trackerProvider = component.createActivityInjectorMap()
                // appInstanceInfoCacheProvider also feeds session, editAccountViewModel and
                // appInstanceInfoCache fields in other branches. Since get() runs at injection
                // time, the fragment keeps whatever the provider returned then.
                fragment.userSettings = component.appInstanceInfoCacheProvider.get()
            }

            4 -> {
                val fragment = instance as CommentLikersFragment
                fragment.injector = component.createActivityInjectorMap()
                fragment.cookieService = component.createCookieService()
                fragment.sharedLinkService = component.createSharedLinkService()
                fragment.androidInjector = component.createActivityInjectorMap()
                val commentRepository = component.createCommentRepository()
                // The liker list use case wraps the comment repository created just above. It is
                // the fragment's only data service besides the injector maps and the two link
                // services.
                fragment.service = GetCommentLikerListUseCase(commentRepository)
            }

            5 -> {
                val fragment = instance as CountrySelectionFragment
                fragment.androidInjector = component.createActivityInjectorMap()
                val countryLocalDataStore = component.countryLocalDataStoreProvider.get()
                val countryRemoteDataStore = component.countryRemoteDataStoreProvider.get()
                // PreferencesSupplier receives the provider itself rather than a value, while the
                // next line reads a wrapper right away. UserActivityTracker therefore gets both
                // the supplier and an already fetched wrapper.
                val preferencesSupplier = PreferencesSupplier(component.sharedPreferencesWrapperProvider)
                val sharedPreferencesWrapper = component.sharedPreferencesWrapperProvider.get()
                val userActivityCountersLocalDataStore = component.userActivityCountersLocalDataStoreProvider.get()
                // A new TimeProvider is constructed here instead of being read from the component.
                // Case 7 repeats this same tracker assembly.
                val timeProvider = TimeProvider()
                val userActivityTracker = UserActivityTracker(
                    preferencesSupplier,
                    userActivityCountersLocalDataStore,
                    sharedPreferencesWrapper,
                    timeProvider
                )
                // ApiClient receives the remote country store, then the local one, then the
                // tracker. Case 7 builds the same class from session and user repositories, so its
                // argument types depend on the call site.
                val apiClient = ApiClient(countryRemoteDataStore, countryLocalDataStore, userActivityTracker, 8)
                // The fragment sees only this wrapper; the stores and the tracker are reachable
                // only through the client it wraps.
                fragment.api = CountryApiWrapper(apiClient)
            }

            // Case 6 needs nothing beyond the injector map.
            6 -> {
                (instance as DailyPickDetailActivity).androidInjector = component.createActivityInjectorMap()
            }

            7 -> {
                val fragment = instance as DeleteAccountFragment
                fragment.emptyView = component.createActivityInjectorMap()
                fragment.session = component.appInstanceInfoCacheProvider.get()
                val sessionRepository = component.createSessionRepository()
                val userRepository = component.createUserRepository()
                val application = component.application
                // The application context is derived from component.application through
                // ContextModule. It is derived again for the notification factory below, so each
                // consumer gets the result of its own call.
                val context = ContextModule.provideApplicationContext(application)
                val dispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                // The device info store combines the context, the coroutine dispatcher provider
                // and the component's deviceInfoSource. Its only consumer is PostDeviceUseCase.
                val deviceInfoLocalStore = DeviceInfoLocalStore(context, dispatcherProvider, component.deviceInfoSource)
                val postDeviceRemoteDataStore = component.postDeviceRemoteDataStoreProvider.get()
                val postDeviceUseCase = PostDeviceUseCase(postDeviceRemoteDataStore, deviceInfoLocalStore)
                val postDeviceWorker = component.createPostDeviceWorker()
                // Device sync pairs the post-device use case with the component's post-device
                // worker. It is the first of five inputs to the logout cleanup assembled below.
                val deviceSyncUseCase = DeviceSyncUseCase(postDeviceUseCase, postDeviceWorker)
                val preferencesSupplier = PreferencesSupplier(component.sharedPreferencesWrapperProvider)
                val sharedPreferencesWrapper = component.sharedPreferencesWrapperProvider.get()
                val userActivityCountersLocalDataStore = component.userActivityCountersLocalDataStoreProvider.get()
                val timeProvider = TimeProvider()
                // Same tracker assembly as case 5, built afresh for this branch.
                val userActivityTracker = UserActivityTracker(
                    preferencesSupplier,
                    userActivityCountersLocalDataStore,
                    sharedPreferencesWrapper,
                    timeProvider
                )
                // The logout cleanup reaches the activity tracker only through this use case.
                val clearUserActivityUseCase = ClearUserActivityUseCase(userActivityTracker)
                val cleanupLocalDataStore = component.cleanupLocalDataStoreProvider.get()
                val cleanupUseCase = CleanupUseCase(cleanupLocalDataStore)
                // This is a second createSessionRepository call, so the ApiClient's session
                // repository and the one handed to the logout cleanup come from separate calls.
                val logoutSessionRepository = component.createSessionRepository()
                val notificationContext = ContextModule.provideApplicationContext(application)
                val notificationPreferences = component.createNotificationPreferences()
                // The module function takes its inputs in a fixed order: device sync, activity
                // clearing, local cleanup, the session repository, and a NotificationFactory built
                // from the second context and the notification preferences.
                val cleanAfterLogOutUseCase = LogoutModule.provideCleanAfterLogOutUseCase(
                    deviceSyncUseCase,
                    clearUserActivityUseCase,
                    cleanupUseCase,
                    logoutSessionRepository,
                    NotificationFactory(notificationContext, notificationPreferences)
                )
                // The fragment's ApiClient ties the session and user repositories to the assembled
                // logout cleanup. Every intermediate object built above is reachable only through
                // this client.
                fragment.apiClient = ApiClient(sessionRepository, userRepository, cleanAfterLogOutUseCase, 10)
            }

            8 -> {
                val activity = instance as EditAccountSettingsActivity
                val workManager = component.workManagerProvider.get()
                // The scheduler wraps the WorkManager read from the component. Case 20 builds the
                // same object for the share receiver.
                activity.backgroundTaskScheduler = BackgroundTaskScheduler(workManager)
            }

            9 -> {
                val fragment = instance as EditAccountInfoFragment
                fragment.screenTracker = component.createActivityInjectorMap()
                // editAccountViewModel is filled from the app instance info provider, as the
                // right-hand side shows.
                fragment.editAccountViewModel = component.appInstanceInfoCacheProvider.get()
            }

            10 -> {
                val fragment = instance as HeaderBannerFragment
                component.createAnalyticsRepository()
                val errorMapperFactory = GlobalErrorMapperFactory()
                // Three separate reads of coroutineDispatcherProviderProvider in this branch feed
                // the view model factory, the repository and the use case, one read each.
                val dispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                val headerBannerMapper = HeaderBannerMapper()
                val analyticsHelper = component.analyticsHelperProvider.get()
                val textFormatter = TextFormatter()
                // databaseProvider is read twice, once for each DAO. The header banner DAO and the
                // destination DAO both go into HeaderBannerRepository.
                val database = component.databaseProvider.get()
                val headerBannerDao = database.headerBannerDao()
                val destinationDatabase = component.databaseProvider.get()
                val destinationDao = destinationDatabase.destinationDao()
                val repositoryDispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                val headerBannerRepository =
                    HeaderBannerRepository(headerBannerDao, destinationDao, repositoryDispatcherProvider)
                val useCaseDispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                // The banner chain is nested step by step: the repository goes into
                // HeaderBannerUseCase, that goes into HeaderBannerFlowUseCase, and that goes into
                // the view model factory. Each step also takes an integer constant.
                val headerBannerUseCase = HeaderBannerUseCase(3, headerBannerRepository, useCaseDispatcherProvider)
                val headerBannerFlowUseCase = HeaderBannerFlowUseCase(headerBannerUseCase, 18)
                // GenericViewModelFactory is also built in case 19 from report pieces with a
                // different trailing integer, so its argument list depends on the caller.
                fragment.headerBannerViewModelFactory = GenericViewModelFactory(
                    errorMapperFactory,
                    dispatcherProvider,
                    headerBannerMapper,
                    analyticsHelper,
                    textFormatter,
                    headerBannerFlowUseCase,
                    4
                )
                // The binding map merges three binding providers with ExplorationViewModel's class
                // and the static ViewModelBindings.bindings. ViewModelFactory then serves view
                // models from that map, and the result goes to a field named viewModelStoreOwner.
                val bindingMap = MapBuilderFactory.createBindingMap(
                    component.primaryBindingProvider,
                    component.secondaryBindingProvider,
                    component.tertiaryBindingProvider,
                    ExplorationViewModel::class.java,
                    ViewModelBindings.bindings
                )
                fragment.viewModelStoreOwner = ViewModelFactory(bindingMap)
                // The adapter and command handler factories come from static AppComponent helpers
                // that take the component, not from provider fields.
                fragment.adapterFactory = AppComponent.createAdapterFactory(component)
                fragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(component)
                fragment.headerBannerTagAdapterDelegateFactory = TagAdapterDelegateFactory(26)
                fragment.appInstanceInfoCache = component.appInstanceInfoCacheProvider.get()
                fragment.imageLoaderFactory = component.createAnalyticsRepository()
            }

            11 -> {
                (instance as KeywordsActivity).dispatchingInjector = component.createActivityInjectorMap()
            }

            12 -> {
                (instance as FeedActivityRouter).router = AppComponent.createActivityRouter(component)
            }

            13 -> {
                val activity = instance as MutedUsersActivity
                activity.injector = component.createActivityInjectorMap()
                // Case 13 receives the injector map and the app instance info, like several
                // fragment branches.
                activity.session = component.appInstanceInfoCacheProvider.get()
            }

            14 -> {
                // This service is the only target that receives a DAO directly: the destination
                // DAO is pulled from the database provider at injection time.
                val service = instance as PepperFirebaseMessagingService
                service.iterableHandler = component.pushHandlerProvider.get()
                service.notificationDisplayer = component.createStatsRepository()
                val database = component.databaseProvider.get()
                service.destinationDao = database.destinationDao()
                // The push message store is built by a static helper that takes the whole
                // component.
                service.pushMessageStore = AppComponent.createPushMessageStore(component)
                service.unregisteredTokenHandler = component.createNotificationPreferences()
                // pushTokenRegistrar gets createPostDeviceWorker, the same component method that
                // feeds device sync in case 7's logout chain.
                service.pushTokenRegistrar = component.createPostDeviceWorker()
                service.notificationCanceller = component.createScheduleInfoTransmitter()
            }

            15 -> {
                val fragment = instance as CommentFragment
                fragment.contentHelper = component.createActivityInjectorMap()
                val userRepository = component.createUserRepository()
                val commentRepository = component.createCommentRepository()
                val threadRemoteDataStore = component.createThreadRemoteDataStore()
                // Each of the three comment objects gets its own user repository, comment
                // repository and thread remote data store, each from a separate call. No value
                // fetched in this branch is passed to two of them.
                fragment.commentAdapter =
                    CommentChildrenLoader(userRepository, commentRepository, threadRemoteDataStore)
                val replyUserRepository = component.createUserRepository()
                val replyCommentRepository = component.createCommentRepository()
                val replyThreadRemoteDataStore = component.createThreadRemoteDataStore()
                fragment.commentRepository =
                    PostCommentReplyUseCase(replyUserRepository, replyCommentRepository, replyThreadRemoteDataStore)
                val repliesUserRepository = component.createUserRepository()
                val repliesCommentRepository = component.createCommentRepository()
                val repliesThreadRemoteDataStore = component.createThreadRemoteDataStore()
                fragment.commentService =
                    CommentRepliesLoader(repliesUserRepository, repliesCommentRepository, repliesThreadRemoteDataStore)
            }

            16 -> {
                val activity = instance as PostFeedbackThreadActivity
                activity.injector = component.createActivityInjectorMap()
                // analyticsDispatcherProvider is read at injection time and also feeds cases 19,
                // 24 and the default branch.
                activity.analytics = component.analyticsDispatcherProvider.get()
            }

            17 -> {
                val fragment = instance as PostThreadUpdateFragment
                fragment.formData = component.createActivityInjectorMap()
                val userRepository = component.createUserRepository()
                val threadRemoteDataStore = component.createThreadRemoteDataStore()
                // PostThreadUpdateUseCase and EditThreadUpdateUseCase both take the thread remote
                // data store first and the user repository second, the reverse of the order in
                // which they are fetched.
                fragment.attachmentStore = PostThreadUpdateUseCase(threadRemoteDataStore, userRepository)
                val editUserRepository = component.createUserRepository()
                val editThreadRemoteDataStore = component.createThreadRemoteDataStore()
                fragment.richContentStore = EditThreadUpdateUseCase(editThreadRemoteDataStore, editUserRepository)
            }

            18 -> {
                val receiver = instance as ReminderAlarmBroadcastReceiver
                // createReminderDataStore is called twice, once inside each ProvidesModule call,
                // so the scheduler and the repository each get the result of a separate call.
                receiver.alarmScheduler =
                    ProvidesModule.provideAlarmScheduler(AppComponent.createReminderDataStore(component))
                receiver.alarmRepository =
                    ProvidesModule.provideAlarmRepository(AppComponent.createReminderDataStore(component))
                receiver.notificationPreferences = component.createNotificationPreferences()
                receiver.coroutineDispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                // Both coroutine fields come from component providers, read once when the receiver
                // is injected.
                receiver.coroutineScope = component.applicationScopeProvider.get()
            }

            19 -> {
                val activity = instance as ReportActivity
                activity.androidInjector = component.createActivityInjectorMap()
                component.createBroadcastReceiverRegistry()
                val errorMapperFactory = GlobalErrorMapperFactory()
                val credentialsHelper = a_2()
                val threadRemoteDataStore = component.createThreadRemoteDataStore()
                val reportThreadUseCase = ReportThreadUseCase(threadRemoteDataStore)
                val commentRepository = component.createCommentRepository()
                val reportCommentUseCase = ReportCommentUseCase(commentRepository)
                // SendReportUseCase combines a thread report use case over the thread remote data
                // store with a comment report use case over the comment repository.
                val reportViewModelHelper = SendReportUseCase(reportThreadUseCase, reportCommentUseCase)
                val dateFormatter = ThreadDateFormatter(29)
                val analyticsDispatcher = component.analyticsDispatcherProvider.get()
                val dispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                // The factory gets its arguments in this order: the error mapper factory, the
                // value made with a_2(), the report use case, the date formatter, analytics, the
                // dispatcher provider and an integer.
                activity.reportViewModelFactory = GenericViewModelFactory(
                    errorMapperFactory,
                    credentialsHelper,
                    reportViewModelHelper,
                    dateFormatter,
                    analyticsDispatcher,
                    dispatcherProvider,
                    9
                )
                activity.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(component)
                val displayConfigProvider = component.createDisplayConfigProvider()
                // ImageRequestProviderFactory wraps the display config provider; case 27 builds it
                // the same way with the same integer.
                activity.imageRequestProviderFactory = ImageRequestProviderFactory(displayConfigProvider, 25)
                activity.appInstanceInfoCache = component.appInstanceInfoCacheProvider.get()
            }

            20 -> {
                val receiver = instance as ShareThreadBroadcastReceiver
                val workManager = component.workManagerProvider.get()
                // Same scheduler construction as case 8, here for the share receiver.
                receiver.backgroundTaskScheduler = BackgroundTaskScheduler(workManager)
            }

            21 -> {
                (instance as ShareActivityRouter).router = AppComponent.createActivityRouter(component)
            }

            22 -> {
                val fragment = instance as ThreadFeature
                fragment.injector = component.createActivityInjectorMap()
                fragment.appInstanceInfoCache = component.appInstanceInfoCacheProvider.get()
                val userRepository = component.createUserRepository()
                val threadRemoteDataStore = component.createThreadRemoteDataStore()
                // DeleteThreadUpdateUseCase takes the thread store before the user repository,
                // matching the order used in case 17.
                fragment.deleteThreadUpdateUseCase = DeleteThreadUpdateUseCase(threadRemoteDataStore, userRepository)
            }

            23 -> {
                (instance as ZalleTorLandingFragment).viewModelStore = component.createBroadcastReceiverRegistry()
            }

            24 -> {
                val fragment = instance as UserActionListFragment
                component.analyticsDispatcherProvider.get()
                fragment.viewModelFactory = component.createBroadcastReceiverRegistry()
                val dispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                val listMapper = AppComponent.createListMapper()
                val errorMapperFactory = GlobalErrorMapperFactory()
                val loaderDispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                val userProfileRepository = component.createUserProfileRepository()
                // The actions loader gets its own dispatcher read, a GetUserActionsUseCase over
                // one user profile repository, and its own TextFormatter and TimeProvider.
                val userActionsLoader = ProvidesModule.provideUserActionsLoader(
                    loaderDispatcherProvider,
                    GetUserActionsUseCase(userProfileRepository),
                    TextFormatter(),
                    TimeProvider()
                )
                val analyticsDispatcher = component.analyticsDispatcherProvider.get()
                val textFormatter = TextFormatter()
                val filterUserProfileRepository = component.createUserProfileRepository()
                // The view model factory takes seven arguments in a fixed order. The loader built
                // above is fourth, and the last is a UserDeactivationFilter over a second
                // createUserProfileRepository call.
                fragment.userActionListViewModelFactory = ProvidesModule.provideUserActionListViewModelFactory(
                    dispatcherProvider,
                    listMapper,
                    errorMapperFactory,
                    userActionsLoader,
                    analyticsDispatcher,
                    textFormatter,
                    UserDeactivationFilter(filterUserProfileRepository)
                )
                fragment.imageLoaderFactory = component.createAnalyticsRepository()
                fragment.adapterFactory = AppComponent.createAdapterFactory(component)
                // The adapter delegate factories are constructed directly. ThreadDateFormatter,
                // used below for the placeholder delegate, is also case 19's date formatter, built
                // there with a different integer.
                fragment.emptyViewAdapterDelegateFactory = AdapterDelegateFactory()
                fragment.footerAdapterDelegateFactory = a_2()
                fragment.recentActivityTooltipAdapterDelegateFactory = AdapterDelegateFactory()
                fragment.userActionAdapterDelegateFactory = SimpleAdapterDelegateFactory(26)
                fragment.userActionPlaceholderAdapterDelegateFactory = ThreadDateFormatter(26)
                fragment.dateFormatterFactory = app.home.DateFormatterFactory()
                ArrayList<Any>()
                // Command handling and the app instance info are set last, as in case 10.
                fragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(component)
                fragment.appInstanceInfoCache = component.appInstanceInfoCacheProvider.get()
            }

            // Case 25 needs only the registry value, under the field name viewModelStoreOwner.
            25 -> {
                (instance as UserProfileTabsLightFragment).viewModelStoreOwner =
                    component.createBroadcastReceiverRegistry()
            }

            26 -> {
                val fragment = instance as ProfileHeaderFragment
                fragment.dateFormatterFactory = app.home.DateFormatterFactory()
                fragment.imageLoaderFactory = component.createAnalyticsRepository()
                // ProfileHeaderFragment's three fields are all fetched or constructed directly;
                // nothing is assembled inline.
                fragment.viewModelFactory = component.createBroadcastReceiverRegistry()
            }

            27 -> {
                val fragment = instance as UserProfileFragment
                fragment.injector = component.createActivityInjectorMap()
                val displayConfigProvider = component.createDisplayConfigProvider()
                fragment.imageRequestProviderFactory = ImageRequestProviderFactory(displayConfigProvider, 25)
                fragment.dateFormatterFactory = app.home.DateFormatterFactory()
                component.createBroadcastReceiverRegistry()
                val dispatcherProvider = component.coroutineDispatcherProviderProvider.get()
                val userProfileRepository = component.createUserProfileRepository()
                val getUserProfileUseCase = GetUserProfileUseCase(userProfileRepository)
                val userDataSource = component.createUserDataSource()
                // The profile data use case combines GetUserProfileUseCase over one user profile
                // repository with the component's user data source.
                val userProfileDataUseCase = UserProfileDataUseCase(6, getUserProfileUseCase, userDataSource)
                val observeUserProfileRepository = component.createUserProfileRepository()
                val observeUserProfileUseCase = ObserveUserProfileUseCase(observeUserProfileRepository)
                val userCountersUseCase = component.createUserCountersUseCase()
                val cookieService = component.createCookieService()
                val sharedLinkService = component.createSharedLinkService()
                val userRepository = component.createUserRepository()
                val actionsUserProfileRepository = component.createUserProfileRepository()
                // The actions use case pairs the user repository with yet another user profile
                // repository call, the third in this branch.
                val userProfileActionsUseCase = UserProfileActionsUseCase(userRepository, actionsUserProfileRepository)
                val profileDataUseCase = component.createUserProfileDataUseCase()
                // The factory takes its arguments in this order: dispatcher provider, the profile
                // data use case built above, the observe use case, counters, the actions use case,
                // cookie and shared link services, the component's own profile data use case, and
                // an integer. Two of these are profile data use cases from different sources.
                fragment.userProfileViewModelFactory = UserProfileViewModelFactory(
                    dispatcherProvider,
                    userProfileDataUseCase,
                    observeUserProfileUseCase,
                    userCountersUseCase,
                    userProfileActionsUseCase,
                    cookieService,
                    sharedLinkService,
                    profileDataUseCase,
                    5
                )
                // Unlike cases 10, 19 and 24, which call createGlobalCommandHandlerFactory, this
                // branch calls createCommandHandlerFactory.
                fragment.globalCommandHandlerFactory = AppComponent.createCommandHandlerFactory(component)
                fragment.appInstanceInfoCache = component.appInstanceInfoCacheProvider.get()
                fragment.fragmentDateFormatterFactory = bridges.ActivityBridge()
            }

            else -> {
                // Any id not matched above, including negative or larger values, lands here. An
                // injector built with such an id casts its instance to WhatsNewActivity.
                val activity = instance as WhatsNewActivity
                activity.analyticsTracker = component.analyticsDispatcherProvider.get()
                activity.injector = component.createActivityInjectorMap()
            }
        }
    }
}
