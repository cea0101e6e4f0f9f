/*
 * Fills the injectable fields of twenty-seven Android target types (fragments, activities,
 * broadcast receivers and sheets). inject picks one branch by injectorId, casts the instance to
 * that branch's type and assigns each field that branch sets. Values come three ways: from
 * AppComponent providers read with get() and a cast, from AppComponent factory methods (instance
 * or static), and from objects built right here with fixed constructor arguments. Ids 0 to 25 each
 * name one type, and every other id falls through to the VoucherTicketSheet branch.
 * createLocalDataSource and createRetrofitService supply the last two arguments of each
 * ReferralRepository that branch builds; they read only component, keep no state and return new
 * objects on each call.
 */
package app.di

import dagger.android.AndroidInjector
import dagger.internal.Preconditions

import activityfeed.ActivityFeedFragment
import activityfeed.ActivityFeedTracker
import activityfeed.ActivityViewModelFactory
import adapters.AdapterDelegateFactory
import app.tracking.EventTracker
import androidx.credentials.playservices.a_2
import androidx.credentials.playservices.b_2
import androidx.lifecycle.k_2
import app.network.api.ReferralApi
import app.core4.AppBarController
import app.di2.ObjectFactory
import app.di2.ServiceFactory
import auth.ThirdPartyAuthenticatorBundle
import banners.ThreadBannerAdapterDelegateFactory
import bundles.ReferralRepository
import app.paging2.WallClockMarker
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.apps.android.app.activity.NorlaRaThreadActivity
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationCanceledBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.DeviceBootBroadcastReceiver
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity
import com.squareup.moshi.Moshi
import app.notification.CommentDetailLauncher
import app.dispatch.CompoundDrawableSpan
import app.dispatch.PreferenceModule
import app.dispatch.RetrofitBuilder
import composite.TaggedHolder
import app.dispatch.ViewModelHolder
import app.converters.ThreadConverters
import app.database.ServiceBundle
import datastore.TierLevelLocalDataStore
import app.threaddetail2.DateFormatterFactory
import delegates.SimpleAdapterDelegateFactory
import app.flow2.CoroutineDispatcherProvider
import display.DisplayConfigProvider
import account.cleanup.AuthenticatedUserFlowSource
import domain.GetConversationUseCase
import account.cleanup.GetUserWithStatsUseCaseImpl
import account.cleanup.ProviderCursorSource
import app.common.navigation.GlobalErrorMapperFactory
import app.exploration2.ExplorationThreadListFragment
import app.image.viewer.DependencyHolder
import app.activity.ActivityFetcher
import app.fragment.AccountActivationRequiredFragment
import app.fragment.ChooseRecipientFragment
import app.fragment.ConversationFragment
import app.fragment.EditKeywordFragment
import app.fragment.PepperActivitiesFragment
import http.RetrofitClient
import app.list.StableIdRegistry
import app.ui.imageselect.ImageSelectionDialogFragment
import java.lang.ref.WeakReference
import loaders.MultiLoaderAdapter
import locale.LocaleProvider
import mapping.ItemMapper
import app.holder.ModeHolder
import app.di3.ServiceModule
import app.banner2.DestinationBridge
import app.notifications.MarkReadAsyncTask
import app.notifications.PayloadTask
import onboarding.OnboardingStore
import app.postthread.PostThreadFragment
import app.consent.ZalleTorLandingFragment
import app.consent.ZalleTorOptionsFragment
import app.ui.feed.ReferralOffersFragment
import app.ui.feed.ViewModelFactory
import app.reminder.creation.ReminderPermissionBottomSheet
import reminder.ReminderFetcher
import app.notification.schedule.PressedNotificationReportScheduler
import responses.ResponseDataStore
import app.injection.MultiRoleHolder
import scope.ApplicationCoroutineScope
import app.home.AppInstanceInfoCache
import app.signup.LoginConfirmationFragment
import app.signup.SignupRegulationAcceptanceFragment
import statistics.ActivityFeedStatsUseCase
import app.common.format.ThreadSupport
import text.TimeTextFormatter
import app.forum.GetThreadTicketDetailFlowUseCase
import app.forum.ClaimCodeUseCase
import tickets.ThreadTicketRepository
import timeformat.MonthNames
import timeformat.TimeFormatOptions
import tracking.AnalyticsHelper
import usecase.ActivityFeedActionUseCase
import usecase.GetActivityFeedUseCase
import user.InboxFragment
import app.adapter.delegates.ThreadDetailFragment
import app.adapter.delegates.UserActivityListFragment
import app.adapter.delegates.UserProfileTabsFragment
import app.adapter.delegates.VoucherTicketSheet
import work.WorkScheduler

/**
 * Members injector that populates the dependencies of one target type, chosen by [injectorId].
 */
class ComponentInjector2(
    @JvmField val component: AppComponent,
    @JvmField val injectorId: Int
) : AndroidInjector<Any?> {

    /**
     * The instance must be of the type that injectorId selects. A mismatched instance throws
     * ClassCastException at the cast, and a null instance also fails, because each cast is to a
     * non-null type. No field is set before the cast, so a failed cast leaves the target
     * untouched.
     */
    override fun inject(instance: Any?) {
        // The id-to-type mapping is fixed by these branches. For example, injectorId 4 injects a
        // ConversationFragment. A negative id, or any id above 25, is not rejected; it is treated
        // as a VoucherTicketSheet.
        when (injectorId) {
            0 -> {
                val target = instance as AccountActivationRequiredFragment
                val comp = component
                // Most branches begin with this pair: an androidInjector from
                // createActivityInjectorMap, then the appInstanceInfoCache provider value. Each
                // branch asks the component again rather than reusing an earlier result.
                target.androidInjector = comp.createActivityInjectorMap()
                // Provider values are typed loosely and cast on each read. If the provider yields
                // a different type, this assignment throws ClassCastException.
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                // The resend request wraps a session repository in a MultiLoaderAdapter. Case 7
                // builds the same adapter type over createCompoundDrawableSpan instead.
                target.resendRequest = MultiLoaderAdapter(comp.createSessionRepository())
            }
            1 -> {
                val target = instance as AndroidNotificationDispatchActivity
                val comp = component
                // The two PayloadTask fields are built from identical inputs and differ only in
                // the trailing int, 0 here and 1 below. Swapping those ints would swap the
                // behaviour of the two fields. Each task gets its own gateway and DAO from
                // separate factory calls.
                target.notificationMarkTask = PayloadTask(
                    comp.createPepperDatabaseGateway(),
                    AppComponent.createNotificationSourceDao(comp),
                    0
                )
                target.stackWithMarkTask = PayloadTask(
                    comp.createPepperDatabaseGateway(),
                    AppComponent.createNotificationSourceDao(comp),
                    1
                )
                // The application is read once and reused, so both MarkReadAsyncTask instances
                // below take their context from the same application object.
                val application = comp.application
                // Each task holds the application context through its own WeakReference. As with
                // the PayloadTask pair, the two tasks differ only in the trailing 0 or 1.
                target.keywordAlertMarkTask = MarkReadAsyncTask(
                    WeakReference(ServiceFactory.applicationContextOf(application)),
                    AppComponent.createOnboardingFlowUseCase(comp),
                    0
                )
                target.activityMarkTask = MarkReadAsyncTask(
                    WeakReference(ServiceFactory.applicationContextOf(application)),
                    AppComponent.createOnboardingFlowUseCase(comp),
                    1
                )
                // The scheduler wraps the current value of the work scheduler provider. The cast
                // throws if that provider yields another type.
                target.notificationTracker = PressedNotificationReportScheduler(
                    comp.workScheduler.get() as WorkScheduler
                )
                // createBroadcastReceiverRegistry is the source for several differently named
                // fields in this class. These are viewModelFactory here and in case 25,
                // pagerLifecycleOwner in case 9, viewModelStore in cases 21 and 22, and
                // viewModelStoreOwner in case 23.
                target.viewModelFactory = comp.createBroadcastReceiverRegistry()
            }
            2 -> {
                // The receiver gets the same pair of PayloadTask fields as case 1, built the same
                // way, and none of that activity's other fields.
                val target = instance as AndroidTemplateNotificationCanceledBroadcastReceiver
                val comp = component
                target.notificationMarkTask = PayloadTask(
                    comp.createPepperDatabaseGateway(),
                    AppComponent.createNotificationSourceDao(comp),
                    0
                )
                target.stackWithMarkTask = PayloadTask(
                    comp.createPepperDatabaseGateway(),
                    AppComponent.createNotificationSourceDao(comp),
                    1
                )
            }
            3 -> {
                // This fragment takes only the common androidInjector and appInstanceInfoCache
                // pair. Case 19 has the same shape.
                val target = instance as ChooseRecipientFragment
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
            }
            4 -> {
                val target = instance as ConversationFragment
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                // createOnboardingFlowUseCase is static on AppComponent and takes the component as
                // an argument. The same factory feeds the MarkReadAsyncTask pair in case 1 and
                // getTorveRaSubscriptionStateUseCase in case 13.
                target.messageFormatter = AppComponent.createOnboardingFlowUseCase(comp)
                target.messageRequests = comp.createAuthService()
                // Both use cases call createUserProfileRepository separately, so each use case
                // receives the result of its own call.
                target.userRequests = GetUserWithStatsUseCaseImpl(comp.createUserProfileRepository())
                target.conversationRequests = GetConversationUseCase(comp.createUserProfileRepository())
            }
            5 -> {
                val target = instance as CustomAppIconActivity
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                val dispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                // The same IconLabelStateMapper construction, over a session repository with the
                // fixed 29, recurs in cases 16 and 17.
                val stateMapper = IconLabelStateMapper(comp.createSessionRepository(), 29)
                val eventTracker = comp.eventTracker.get() as EventTracker
                // DependencyHolder takes five arguments here with the trailing 3. The else branch
                // uses the same class with five other arguments and the trailing 7.
                target.customAppIconViewModelFactory = DependencyHolder(
                    dispatcherProvider,
                    stateMapper,
                    eventTracker,
                    comp.createDispatcherProvider(),
                    3
                )
                // This exact ModeHolder, wrapping createDisplayConfigProvider with the fixed 25,
                // is the imageRequestProviderFactory in cases 5, 12, 16, 17 and 25.
                target.imageRequestProviderFactory = ModeHolder(
                    comp.createDisplayConfigProvider(),
                    25
                )
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                // Cases 5, 12, 16 and 17 take globalCommandHandlerFactory from the static
                // createGlobalCommandHandlerFactory. Case 24 and the else branch fill a field of
                // the same name from createImageLoaderFactory instead.
                target.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(comp)
            }
            6 -> {
                val target = instance as ActivityFeedFragment
                val comp = component
                // The provider is still queried even though its value is not kept.
                comp.analyticsHelper.get() as AnalyticsHelper
                // imageModelLoaderFactory comes from createAnalyticsRepository. Case 22 fills the
                // same field the same way, and case 24 and the else branch assign it to
                // imageLoaderFactory.
                target.imageModelLoaderFactory = comp.createAnalyticsRepository()
                target.emptyViewAdapterDelegateFactory = AdapterDelegateFactory()
                // The resources come from the application context, not from the fragment. The
                // formatter can therefore be built before the fragment is attached.
                val resources = ServiceFactory.applicationContextOf(comp.application).resources
                // The month names, format options and trailing 3 are fixed here. Every
                // ActivityFeedFragment gets a formatter built with these settings.
                val timeTextFormatter = TimeTextFormatter(
                    resources,
                    MonthNames(1),
                    TimeFormatOptions(true, false, true),
                    3
                )
                // Unlike the ModeHolder fields in other branches, this one wraps the time
                // formatter and uses 16.
                target.timeFormatterFactory = ModeHolder(timeTextFormatter, 16)
                target.adapterDelegateWrapper = AdapterDelegateWrapper(AdapterDelegateFactory(), 17)
                val dispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                val itemMapper = ItemMapper(2)
                // createActivityFeedRepository is called four times in this branch. One result
                // goes to each of the three use cases, and one goes directly to
                // CompoundDrawableSpan.
                val getActivityFeedUseCase = GetActivityFeedUseCase(comp.createActivityFeedRepository())
                val compoundDrawableSpan = CompoundDrawableSpan(
                    3,
                    ActivityFeedActionUseCase(comp.createActivityFeedRepository(), 1),
                    comp.createActivityFeedRepository()
                )
                val statsUseCase = ActivityFeedStatsUseCase(comp.createActivityFeedRepository())
                // The tracker gets its own read of the analytics helper provider.
                val tracker = ActivityFeedTracker(comp.analyticsHelper.get() as AnalyticsHelper)
                // The ten arguments must follow this constructor's parameter order. Case 24 calls
                // the same class name with a different ten-argument list.
                target.viewModelFactory = ActivityViewModelFactory(
                    dispatcherProvider,
                    itemMapper,
                    getActivityFeedUseCase,
                    compoundDrawableSpan,
                    statsUseCase,
                    tracker,
                    SimpleAdapterDelegateFactory(6),
                    DateFormatterFactory(6),
                    DisplayConfigProvider(StableIdRegistry()),
                    comp.eventTracker.get() as EventTracker
                )
            }
            7 -> {
                val target = instance as DeviceBootBroadcastReceiver
                val comp = component
                // A boot receiver has no androidInjector. It takes the coroutine scope and
                // dispatcher providers directly, plus an OnboardingStore over the application
                // context.
                target.coroutineScope = comp.coroutineScope.get() as ApplicationCoroutineScope
                target.coroutineDispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                target.onboardingStore = OnboardingStore(ServiceFactory.applicationContextOf(comp.application))
                target.multiLoaderAdapter = MultiLoaderAdapter(AppComponent.createCompoundDrawableSpan(comp))
            }
            8 -> {
                val target = instance as EditKeywordFragment
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                // The keyword service is produced by ObjectFactory.create from a post device
                // worker and a schedule info transmitter. Each of those is obtained from the
                // component for this call.
                target.keywordService = ObjectFactory.create(
                    comp.createPostDeviceWorker(),
                    comp.createScheduleInfoTransmitter()
                )
            }
            9 -> {
                val target = instance as ExplorationThreadListFragment
                // This branch sets a single field and reads component directly without the local
                // alias.
                target.pagerLifecycleOwner = component.createBroadcastReceiverRegistry()
            }
            10 -> {
                val target = instance as InboxFragment
                val comp = component
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                // drareRenTabs comes from createWorkScheduler, the same factory that feeds
                // androidNotificationScheduler in cases 13 and 24.
                target.drareRenTabs = comp.createWorkScheduler()
            }
            11 -> {
                val target = instance as LoginConfirmationFragment
                // The raw createDisplayConfigProvider result is assigned here, not wrapped in the
                // ModeHolder that other branches use.
                target.authTransformationFactory = component.createDisplayConfigProvider()
            }
            12 -> {
                val target = instance as LoyaltyProgramDetailActivity
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                val dispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                // The user flow source combines a stats repository and a session repository. The
                // app bar controller pairs it with a DisplayConfigProvider over the tier level
                // store. Case 24 builds AppBarController from two other repositories.
                val userFlowSource = AuthenticatedUserFlowSource(
                    comp.createStatsRepository(),
                    comp.createSessionRepository()
                )
                val appBarController = AppBarController(
                    userFlowSource,
                    DisplayConfigProvider(comp.tierLevelLocalDataStore.get() as TierLevelLocalDataStore)
                )
                val eventTracker = comp.eventTracker.get() as EventTracker
                val delegateHolder = comp.createDispatcherProvider()
                // The holder is built with 6 and false, and its four dependencies are set inside
                // apply. The target receives the holder only after apply returns with every
                // dependency assigned.
                target.loyaltyProgramDetailViewModelFactory = ViewModelHolder(6, false).apply {
                    this.coroutineDispatcherProvider = dispatcherProvider
                    this.appBarController = appBarController
                    this.eventTracker = eventTracker
                    this.delegateHolder = delegateHolder
                }
                target.imageRequestProviderFactory = ModeHolder(
                    comp.createDisplayConfigProvider(),
                    25
                )
                // The handler is a new DateFormatterFactory with the fixed 22. The else branch
                // builds the same value for bannerFactory.
                target.globalCommandHandler = DateFormatterFactory(22)
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                target.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(comp)
            }
            13 -> {
                val target = instance as PepperActivitiesFragment
                val comp = component
                // This fragment also takes the event tracker, as analyticsDispatcher, and the work
                // scheduler, as androidNotificationScheduler, alongside the common pair.
                target.analyticsDispatcher = comp.eventTracker.get() as EventTracker
                target.androidInjector = comp.createActivityInjectorMap()
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                target.androidNotificationScheduler = comp.createWorkScheduler()
                comp.createBroadcastReceiverRegistry()
                // getUserProfileUseCase comes from createAuthService, the same factory that
                // supplies messageRequests in case 4.
                target.getUserProfileUseCase = comp.createAuthService()
                target.getTorveRaSubscriptionStateUseCase = AppComponent.createOnboardingFlowUseCase(comp)
            }
            14 -> {
                val target = instance as PostCommentActivity
                // These two activities expose their injector as injector rather than
                // androidInjector, and take nothing else from the common pair.
                target.injector = component.createActivityInjectorMap()
            }
            15 -> {
                val target = instance as NorlaRaThreadActivity
                val comp = component
                target.injector = comp.createActivityInjectorMap()
                target.analytics = comp.eventTracker.get() as EventTracker
            }
            16 -> {
                // Cases 16 and 17 build the same fields the same way. The only difference is the
                // ViewModelFactory trailing int: 1 for PostThreadFragment and 0 for
                // ReferralOffersFragment.
                val target = instance as PostThreadFragment
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                val dispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                val stateMapper = IconLabelStateMapper(comp.createSessionRepository(), 29)
                target.viewModelFactory = ViewModelFactory(
                    dispatcherProvider,
                    stateMapper,
                    comp.createDispatcherProvider(),
                    1
                )
                target.imageRequestProviderFactory = ModeHolder(
                    comp.createDisplayConfigProvider(),
                    25
                )
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                target.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(comp)
            }
            17 -> {
                val target = instance as ReferralOffersFragment
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                val dispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                val stateMapper = IconLabelStateMapper(comp.createSessionRepository(), 29)
                target.viewModelFactory = ViewModelFactory(
                    dispatcherProvider,
                    stateMapper,
                    comp.createDispatcherProvider(),
                    0
                )
                target.imageRequestProviderFactory = ModeHolder(
                    comp.createDisplayConfigProvider(),
                    25
                )
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                target.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(comp)
            }
            18 -> {
                // The bottom sheet receives only viewModelFactory. It has no androidInjector or
                // appInstanceInfoCache, and its clock and error mapper factory are new objects
                // built here.
                val target = instance as ReminderPermissionBottomSheet
                val systemClock = WallClockMarker()
                val globalErrorMapperFactory = GlobalErrorMapperFactory()
                val comp = component
                val dispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                // The notification tracker is built by ServiceModule from the current event
                // tracker provider value.
                val notificationTracker = ServiceModule.createNotificationTracker(comp.eventTracker.get() as EventTracker)
                // The reminder fetcher combines the static createCompoundDrawableSpan, an event
                // sync service and the static createLocaleProvider.
                val reminderFetcher = ReminderFetcher(
                    AppComponent.createCompoundDrawableSpan(comp),
                    comp.createEventSyncService(),
                    AppComponent.createLocaleProvider(comp)
                )
                val onboardingStore = OnboardingStore(ServiceFactory.applicationContextOf(comp.application))
                // The six arguments are passed positionally to ServiceModule.createUserUseCase, so
                // their order must match its parameters.
                target.viewModelFactory = ServiceModule.createUserUseCase(
                    systemClock,
                    globalErrorMapperFactory,
                    dispatcherProvider,
                    notificationTracker,
                    reminderFetcher,
                    onboardingStore
                )
            }
            19 -> {
                val target = instance as ImageSelectionDialogFragment
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
            }
            20 -> {
                val target = instance as SignupRegulationAcceptanceFragment
                // The bridge is a new DestinationBridge with the fixed 23, built without the
                // component.
                target.destinationUtilsBridge = DestinationBridge(23)
                target.appInstanceInfoCache = component.appInstanceInfoCache.get() as AppInstanceInfoCache
            }
            21 -> {
                val target = instance as ZalleTorLandingFragment
                target.viewModelStore = component.createBroadcastReceiverRegistry()
            }
            22 -> {
                val target = instance as ZalleTorOptionsFragment
                val comp = component
                target.viewModelStore = comp.createBroadcastReceiverRegistry()
                // createAdapterFactory is static and takes the component. Cases 22 and 24 and the
                // else branch use it for adapterFactory.
                target.adapterFactory = AppComponent.createAdapterFactory(comp)
                target.imageModelLoaderFactory = comp.createAnalyticsRepository()
                target.emptyViewAdapterDelegateFactory = AdapterDelegateFactory()
            }
            23 -> {
                val target = instance as UserProfileTabsFragment
                target.viewModelStoreOwner = component.createBroadcastReceiverRegistry()
            }
            24 -> {
                val target = instance as UserActivityListFragment
                val comp = component
                comp.eventTracker.get() as EventTracker
                comp.createBroadcastReceiverRegistry()
                target.adapterFactory = AppComponent.createAdapterFactory(comp)
                val dispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                val eventTracker = comp.eventTracker.get() as EventTracker
                val coroutineScope = comp.coroutineScope.get() as ApplicationCoroutineScope
                // This AppBarController is built from a user activity repository and a user
                // repository, a different pair of arguments than in case 12.
                val appBarController = AppBarController(
                    comp.createUserActivityRepository(),
                    comp.createUserRepository()
                )
                val activityFetcher = ActivityFetcher(comp.createUserActivityRepository())
                val loaderDispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                // ResponseDataStore nests one store inside another. The outer store takes the
                // stats repository and the trailing 12. The inner store takes the user repository,
                // a LocaleProvider over the work scheduler (itself built with 12) and the trailing
                // 13. Each createUserActivityRepository call here is separate.
                val responseDataStore = ResponseDataStore(
                    comp.createUserActivityRepository(),
                    comp.createStatsRepository(),
                    ResponseDataStore(
                        comp.createUserActivityRepository(),
                        comp.createUserRepository(),
                        LocaleProvider(comp.createWorkScheduler(), 12),
                        13
                    ),
                    12
                )
                // The builder takes its own dispatcher provider read, a new StableIdRegistry and a
                // new WallClockMarker.
                val retrofitBuilder = RetrofitBuilder(
                    loaderDispatcherProvider,
                    responseDataStore,
                    StableIdRegistry(),
                    WallClockMarker()
                )
                val listMapper = AppComponent.createListMapper()
                val globalErrorMapperFactory = GlobalErrorMapperFactory()
                val cursorSource = ProviderCursorSource(comp.createUserActivityRepository())
                // This ten-argument list is passed positionally and differs from case 6's list for
                // the same class name.
                val viewModelFactory = ActivityViewModelFactory(
                    dispatcherProvider,
                    coroutineScope,
                    eventTracker,
                    appBarController,
                    activityFetcher,
                    retrofitBuilder,
                    listMapper,
                    globalErrorMapperFactory,
                    cursorSource,
                    StableIdRegistry()
                )
                target.userActivityListViewModelFactory = viewModelFactory
                // globalCommandHandlerFactory here comes from createImageLoaderFactory, and
                // imageLoaderFactory comes from createAnalyticsRepository.
                target.globalCommandHandlerFactory = AppComponent.createImageLoaderFactory(comp)
                target.imageLoaderFactory = comp.createAnalyticsRepository()
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                // The fully qualified name selects app.home.DateFormatterFactory, a different
                // class from the imported DateFormatterFactory used in cases 6, 12 and 24 and the
                // else branch.
                target.dateFormatterFactory = app.home.DateFormatterFactory()
                // Each adapter delegate factory field gets a new object, even where several fields
                // share a constructor. The three fields built with the same no-argument
                // constructor therefore hold three separate instances.
                target.activeDealUserActivityAdapterDelegateFactory = a_2()
                target.expiredDealUserActivityAdapterDelegateFactory = AdapterDelegateFactory()
                target.activeDiscussionUserActivityAdapterDelegateFactory = b_2()
                target.expiredDiscussionUserActivityAdapterDelegate = a_2()
                // Three fields use the same classes as other branches with different fixed ints:
                // DestinationBridge with 27 and 28, SimpleAdapterDelegateFactory with 27, and
                // DateFormatterFactory with 27.
                target.badgeUserActivityAdapterDelegateFactory = DestinationBridge(27)
                target.simpleUserActivityAdapterDelegateFactory = SimpleAdapterDelegateFactory(27)
                target.userActivityBadgePreviewAdapterDelegateFactory = DateFormatterFactory(27)
                target.userActivityPlaceholderAdapterDelegateFactory = DestinationBridge(28)
                target.emptyViewAdapterDelegateFactory = AdapterDelegateFactory()
                target.footerAdapterDelegateFactory = a_2()
                target.androidNotificationScheduler = comp.createWorkScheduler()
            }
            25 -> {
                val target = instance as ThreadDetailFragment
                val comp = component
                target.androidInjector = comp.createActivityInjectorMap()
                target.viewModelFactory = comp.createBroadcastReceiverRegistry()
                target.imageRequestProviderFactory = ModeHolder(
                    comp.createDisplayConfigProvider(),
                    25
                )
            }
            else -> {
                // This branch builds the whole ticket and referral graph for each injection.
                // Nothing built here is cached between calls of inject.
                val target = instance as VoucherTicketSheet
                val comp = component
                comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                val globalErrorMapperFactory = GlobalErrorMapperFactory()
                val dispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                val threadSupport = ThreadSupport()
                val eventTracker = comp.eventTracker.get() as EventTracker
                val stableIdRegistry = StableIdRegistry()
                val ticketDispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                val ticketIdRegistry = StableIdRegistry()
                val ticketClock = WallClockMarker()
                // The two PreferenceModule objects are built from identical arguments but stay
                // separate instances. One goes straight into the ticket repository, and the other
                // is wrapped in TaggedHolder.
                val ticketPreferences = PreferenceModule(
                    28,
                    GetThreadTicketDetailFlowUseCase(comp.createEventSyncService()),
                    comp.createAccountService()
                )
                val taggedPreferences = PreferenceModule(
                    28,
                    GetThreadTicketDetailFlowUseCase(comp.createEventSyncService()),
                    comp.createAccountService()
                )
                val authenticatorClock = WallClockMarker()
                // Each ReferralRepository construction calls both helpers once, so each repository
                // gets its own API wrapper and its own ServiceBundle. This branch builds five
                // repositories, and so makes five calls to each helper.
                val referralRepository = ReferralRepository(10, createRetrofitService(), createLocalDataSource())
                // One repository is wrapped in a LocaleProvider with the fixed 3. It then becomes
                // the third argument of the authenticator bundle.
                val wrappedReferralRepository = LocaleProvider(
                    ReferralRepository(10, createRetrofitService(), createLocalDataSource()),
                    3
                )
                // ThirdPartyAuthenticatorBundle is built here from a clock and two repositories.
                // The one below uses the other argument list, a scope, a dispatcher provider and a
                // repository.
                val authenticatorBundle = ThirdPartyAuthenticatorBundle(
                    authenticatorClock,
                    referralRepository,
                    wrappedReferralRepository
                )
                val taggedHolder = TaggedHolder(26, taggedPreferences, authenticatorBundle, false)
                // The ticket repository gets its own dispatcher provider read, clock and id
                // registry. These are separate from the instances handed to MultiRoleHolder.
                val ticketRepository = ThreadTicketRepository(
                    ticketDispatcherProvider,
                    ticketClock,
                    ticketIdRegistry,
                    ticketPreferences,
                    taggedHolder
                )
                val claimCode = ClaimCodeUseCase(comp.createEventSyncService())
                val dependencyClock = WallClockMarker()
                val firstReferralRepository = ReferralRepository(10, createRetrofitService(), createLocalDataSource())
                val secondReferralRepository = ReferralRepository(10, createRetrofitService(), createLocalDataSource())
                val coroutineScope = comp.coroutineScope.get() as ApplicationCoroutineScope
                val scopeDispatcherProvider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                val scopedBundle = ThirdPartyAuthenticatorBundle(
                    coroutineScope,
                    scopeDispatcherProvider,
                    ReferralRepository(10, createRetrofitService(), createLocalDataSource())
                )
                // Two repositories, the scoped bundle and a new clock go into DependencyHolder
                // with the trailing 7.
                val dependencyHolder = DependencyHolder(
                    firstReferralRepository,
                    secondReferralRepository,
                    scopedBundle,
                    dependencyClock,
                    7
                )
                // The nine arguments are passed in the order of this constructor's parameters. The
                // trailing 3 is fixed.
                target.viewModelFactory = MultiRoleHolder(
                    globalErrorMapperFactory,
                    dispatcherProvider,
                    threadSupport,
                    eventTracker,
                    stableIdRegistry,
                    ticketRepository,
                    claimCode,
                    dependencyHolder,
                    3
                )
                target.imageLoaderFactory = comp.createAnalyticsRepository()
                target.bannerFactory = DateFormatterFactory(22)
                target.adapterFactory = AppComponent.createAdapterFactory(comp)
                ArrayList<Any>()
                // As in the other branches, the cache is the current value of the
                // appInstanceInfoCache provider.
                target.appInstanceInfoCache = comp.appInstanceInfoCache.get() as AppInstanceInfoCache
                target.globalCommandHandlerFactory = AppComponent.createImageLoaderFactory(comp)
                target.emptyViewAdapterDelegateFactory = AdapterDelegateFactory()
                // The banner factory takes its own read of the dispatcher provider.
                target.threadBannerAdapterDelegateFactory = ThreadBannerAdapterDelegateFactory(
                    comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
                )
                // Each voucher and referral delegate factory field gets a new object, so fields
                // that share a class never share an instance.
                target.voucherTicketHeaderAdapterDelegateFactory = ThreadConverters()
                target.voucherTicketUserCodeLinkAdapterDelegateFactory = a_2()
                target.voucherTicketTitleAdapterDelegateFactory = ThreadConverters()
                target.voucherTicketVerifiedAdapterDelegateFactory = DestinationBridge(0)
                target.voucherTicketUserConditionAdapterDelegateFactory = ThreadSupport()
                target.voucherTicketFullConditionAdapterDelegateFactory = CommentDetailLauncher()
                target.voucherTicketPlaceholderAdapterDelegateFactory = CommentDetailLauncher()
                target.voucherTicketMoreInfoAdapterDelegateFactory = ThreadSupport()
                target.referralOfferPostersAdapterDelegateFactory = ThreadConverters()
                target.referralOfferRefreshLinkAdapterDelegateFactory = ThreadSupport()
            }
        }
    }

    /**
     * Builds the local data part of a ReferralRepository from the dispatcher provider, a new
     * WallClockMarker and two DAOs. The database provider is read once for each DAO, and each DAO
     * goes through ProvisionChecks.requireProvided before it is bundled. A provider value of
     * another type throws at its cast.
     */
    fun createLocalDataSource(): ServiceBundle {
        val comp = component
        val provider = comp.coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
        val systemClock = WallClockMarker()
        val database = comp.pepperDatabase.get() as PepperDatabase
        val referralCampaignDao = database.referralCampaignDao()
        ProvisionChecks.requireProvided(referralCampaignDao)
        val db = comp.pepperDatabase.get() as PepperDatabase
        val statisticsDao = db.statisticsDao()
        ProvisionChecks.requireProvided(statisticsDao)
        return ServiceBundle(provider, systemClock, referralCampaignDao, statisticsDao)
    }

    /**
     * Obtains a ReferralApi by calling k_2.m with the Retrofit client, the class and two fixed
     * strings, and casts the result. A result of another type throws here. The API is then paired
     * with the current Moshi provider value in a new LocaleProvider.
     */
    fun createRetrofitService(): LocaleProvider {
        val comp = component
        val api = k_2.m(
            comp.retrofit.get() as RetrofitClient,
            "retrofit",
            ReferralApi::class.java,
            "create(...)"
        ) as ReferralApi
        val moshi = comp.moshi.get() as Moshi
        return LocaleProvider(api, moshi)
    }
}
