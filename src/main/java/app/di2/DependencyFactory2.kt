/*
 * Works as one dagger Factory class that can build the object for any of sixteen branches, picked
 * by an integer case index fixed when the instance is created. Each instance holds exactly five
 * delegate providers. get() reads a value from each one in slot order, casts it to the type its
 * branch expects, and passes it to a constructor or to a companion factory function. The primary
 * constructor takes all five providers plus the index. The shorter constructors fill the slots
 * they are not given with shared providers from ProviderKeys or CommentsServiceProviders, and most
 * of them fix the index themselves. The companion functions only forward their arguments to
 * constructors.
 */
package app.di2

import android.content.Context
import androidx.work.WorkerParameters
import app.account.session.AnalyticsHolder
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.LorlazaPreferences
import app.account.session.PepperUserActivityTracker
import app.analytics2.NotificationPayloadRepository
import app.bridge.CleanAfterLogOutBridge
import app.cleanup.CleanupHolder
import app.comments.di.CommentsServiceProviders
import app.comments.di.RetrofitServiceFactory
import coroutine.flow.PepperPreferencesStore
import app.database.DataSourceHolder
import app.database.DataSourceRepository
import app.database.LorlazaRepository
import app.database.MessageDependencies
import app.database2.DestinationDao
import app.database2.DestinationUrlDao
import app.lorlaza.data.LorlazaRepositoryImpl
import mapper.DealbotMessageMapper as LorlazaMessageMapper
import app.flow2.CoroutineDispatcherProvider
import app.flow3.AnalyticsEventSaver
import app.flow3.SessionRefresher
import app.flow3.SessionStarter
import formatting.NumberFormatter
import app.forum.ThreadTicketDetailInteractor
import app.gallery3.ThreadRepository
import app.headers.CounterHeaderUtils
import app.list.StableIdRegistry
import app.logout.CleanAfterLogOutUseCase
import app.logout.UpdatePushTokenUseCase
import app.mapper.LorlazaHomeMapper
import app.mapper.MssuMapper
import app.mapper.LorlazaSubscriptionMapper
import app.network.UserAgentInterceptor
import app.network.api.ActivityService
import app.network.api.ActivityServiceProvider
import app.network.api.AuthApi
import app.network.api.LorlazaHomeRemoteDataStoreImpl
import app.network.api.LorlazaService
import app.network.api.MssuRemoteDataStore
import app.network.api.SearchApi
import app.network.api.SearchApiAdapter
import app.network.api.ThreadRemoteDataStoreImpl
import app.network.api.UserApi
import app.network.api.UserRemoteStoreImpl
import notification.AndroidNotificationManager
import notification.AndroidNotificationRepository
import app.paging2.Marker
import privacyconfig.PrivacyChoiceConfigurationProvider
import kotlinx.coroutines.CoroutineScope
import app.screen.validation.MssuScreenValidator
import app.session.SessionChecker
import app.threadlist.ThreadListViewCountRepository
import app.threadvalidation.PreValidateThread
import app.tracking.EventTracker
import app.belraro.BelraRoViewModel
import app.privacy.ApprovedTrackersVersionManager
import app.usecase.UserFlagsProvider
import app.account.session.AuthenticatedUserRepository
import analytics.AnalyticsConfigHolder
import analytics.events.RepositoryBundle
import com.pelnono.backroundjobs.worker.CancelAndroidNotificationWorker
import com.squareup.moshi.Moshi
import preferences.EmptyHolder
import zalletor.ZalleTorUpdater
import zalletor.UserZalleTorRepository
import app.sync2.ItemDao
import cards.ReportRegistry

/**
 * Switch-style provider: [caseIndex] picks which dependency [get] builds from the five delegate providers.
 */
class DependencyFactory2 : dagger.internal.Factory<Any> {
    /**
     * Read only by get(). Values 0 to 14 select a named branch, and any other value, including
     * negatives and 15, falls through to the else branch that builds UserRemoteStoreImpl.
     */
    val caseIndex: Int
    /**
     * Holds the value for the first argument of the branch that caseIndex selects, so what this
     * slot must yield depends on the case. For example, it is a Moshi for case 7 and a Marker for
     * case 0.
     */
    val firstProvider: javax.inject.Provider<*>
    val secondProvider: javax.inject.Provider<*>
    val thirdProvider: javax.inject.Provider<*>
    val fourthProvider: javax.inject.Provider<*>
    val fifthProvider: javax.inject.Provider<*>

    /**
     * Stores the five providers and the index without checking them. A caller must pass the
     * providers in exactly the order the chosen branch reads them, because get() matches by
     * position and never by type.
     */
    constructor(
        firstArg: dagger.internal.Provider<*>,
        secondArg: dagger.internal.Provider<*>,
        thirdArg: dagger.internal.Provider<*>,
        fourthArg: dagger.internal.Provider<*>,
        fifthArg: dagger.internal.Provider<*>,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        firstProvider = firstArg
        secondProvider = secondArg
        thirdProvider = thirdArg
        fourthProvider = fourthArg
        fifthProvider = fifthArg
    }

    /**
     * Each call builds a new object by calling all five providers once, in slot order first to
     * fifth, since Kotlin evaluates call arguments in the order they are written. An `as` cast
     * throws ClassCastException when a provider yields the wrong type, and throws when a provider
     * yields null, because every cast here is non-null.
     */
    override fun get(): Any = when (caseIndex) {
        // Reached through the four-provider constructor's else branch with index 0. That branch
        // puts ProviderKeys.provider7 into slot one, which this case reads as its Marker clock.
        0 -> AnalyticsEventSaver(
            clock = firstProvider.get() as Marker,
            dispatcher = secondProvider.get() as RepositoryBundle,
            workScheduler = thirdProvider.get() as AnalyticsConfigHolder,
            eventSaver = fourthProvider.get() as SessionStarter,
            eventSyncer = fifthProvider.get() as SessionRefresher,
        )

        // All five values are plain data rather than services, so the providers must yield a boxed
        // Int for slot three and a boxed Float for slot five. Any other boxed number type fails
        // the cast.
        1 -> UserAgentInterceptor(
            applicationId = firstProvider.get() as String,
            versionName = secondProvider.get() as String,
            versionCode = thirdProvider.get() as Int,
            model = fourthProvider.get() as String,
            screenDensity = fifthProvider.get() as Float,
        )

        // The fourth slot is cast to the fully qualified app.session.SessionRefresher, because the
        // simple name refers to the imported app.flow3.SessionRefresher that case 0 reads. A
        // provider for the wrong one of the two fails here.
        2 -> ReportRegistry(
            coroutineDispatcherProvider = firstProvider.get() as CoroutineDispatcherProvider,
            incrementThreadListViewCountUseCase = secondProvider.get() as ThreadListViewCountRepository,
            shouldDisplayMoneyMessageUseCase = thirdProvider.get() as SessionChecker,
            markMoneyMessageAsInteractedWithUseCase = fourthProvider.get() as app.session.SessionRefresher,
            incrementSaveButtonReminderOnboardingThreadVisitCount = fifthProvider.get() as ThreadTicketDetailInteractor,
        )

        // Even the Context and the WorkerParameters come through providers like any other
        // dependency, so a worker built here uses whatever those two providers return at the
        // moment get() is called.
        3 -> CancelAndroidNotificationWorker(
            context = firstProvider.get() as Context,
            workerParameters = secondProvider.get() as WorkerParameters,
            androidNotificationRepository = thirdProvider.get() as AndroidNotificationRepository,
            notificationPayloadRepository = fourthProvider.get() as NotificationPayloadRepository,
            androidNotificationManager = fifthProvider.get() as AndroidNotificationManager,
        )

        // The arguments are positional, so the slot order must follow the DataSourceHolder
        // parameter order exactly. The four-provider constructor that fixes index 4 supplies the
        // Marker in slot five.
        4 -> DataSourceHolder(
            firstProvider.get() as CoroutineDispatcherProvider,
            secondProvider.get() as DestinationDao,
            thirdProvider.get() as ItemDao,
            fourthProvider.get() as DestinationUrlDao,
            fifthProvider.get() as Marker,
        )

        // Despite its name, the companion function returns a CleanAfterLogOutUseCase, and the
        // UpdatePushTokenUseCase it receives is only one of its five inputs.
        5 -> createUpdatePushTokenUseCase(
            updatePushTokenUseCase = firstProvider.get() as UpdatePushTokenUseCase,
            pepperPreferencesRepository = secondProvider.get() as PepperPreferencesStore,
            cleanupRepository = thirdProvider.get() as CleanupHolder,
            authenticatedUserRepository = fourthProvider.get() as AuthenticatedUserRepository,
            cleanAfterLogOutBridge = fifthProvider.get() as CleanAfterLogOutBridge,
        )

        // Usually built by the internal constructor that takes a SwitchingProvider. There,
        // ProviderKeys.provider0 must yield the StableIdRegistry in slot three and provider7 must
        // yield the Marker in slot four.
        6 -> BelraRoViewModel(
            coroutineDispatcherProvider = firstProvider.get() as CoroutineDispatcherProvider,
            preValidateThread = secondProvider.get() as PreValidateThread,
            uniqueIdProvider = thirdProvider.get() as StableIdRegistry,
            timeProvider = fourthProvider.get() as Marker,
            analyticsDispatcher = fifthProvider.get() as EventTracker,
        )

        // The arguments are positional. The internal constructor for index 7 places
        // ProviderKeys.provider7 third and ProviderKeys.numberFormatter fourth, which matches the
        // Marker and NumberFormatter casts here.
        7 -> ActivityServiceProvider(
            firstProvider.get() as Moshi,
            secondProvider.get() as ActivityService,
            thirdProvider.get() as Marker,
            fourthProvider.get() as NumberFormatter,
            fifthProvider.get() as UserFlagsProvider,
        )

        // The constructor that takes a dagger Factory builds this case. It sends
        // ProviderKeys.provider9 to the privacy configuration slot and provider7 to the Marker
        // slot. Its second argument becomes the external CoroutineScope and its third becomes the
        // ZalleTorUpdater.
        8 -> createZalleTorManager(
            userZalleTorRepository = firstProvider.get() as UserZalleTorRepository,
            userPrivacyChoiceConfigurationProvider = secondProvider.get() as PrivacyChoiceConfigurationProvider,
            timeProvider = thirdProvider.get() as Marker,
            externalScope = fourthProvider.get() as CoroutineScope,
            migrationHelper = fifthProvider.get() as ZalleTorUpdater,
        )

        // When the four-provider constructor is called with index 9, it inserts
        // ProviderKeys.counterHeaderUtils as slot two. This branch casts that slot to
        // CounterHeaderUtils and passes it on as lorlazaMapper.
        9 -> LorlazaHomeRemoteDataStoreImpl(
            api = firstProvider.get() as LorlazaService,
            lorlazaMapper = secondProvider.get() as CounterHeaderUtils,
            homeMapper = thirdProvider.get() as LorlazaHomeMapper,
            counterMapper = fourthProvider.get() as LorlazaSubscriptionMapper,
            moshi = fifthProvider.get() as Moshi,
        )

        // Slot one feeds localDataStore and slot two feeds remoteDataStore, which is the reverse
        // of the companion function's parameter order. Named arguments keep that correct, and slot
        // one is still called first.
        10 -> createLorlazaNotificationsRepository(
            localDataStore = firstProvider.get() as MessageDependencies,
            remoteDataStore = secondProvider.get() as LorlazaHomeRemoteDataStoreImpl,
            pepperPreferencesLocalStore = thirdProvider.get() as PepperUserActivityTracker,
            lorlazaMessageToLorlazaMessageMapper = fourthProvider.get() as LorlazaMessageMapper,
            lorlazaNotificationsSubscriptionPreferencesLocalDataStore = fifthProvider.get() as LorlazaPreferences,
        )

        // In the constructor that fixes index 11, slot five comes from
        // CommentsServiceProviders.firebaseUtilsBridge, so that provider must yield an EmptyHolder
        // or this cast throws.
        11 -> MssuRemoteDataStore(
            api = firstProvider.get() as AuthApi,
            validator = secondProvider.get() as MssuScreenValidator,
            mapper = thirdProvider.get() as MssuMapper,
            moshi = fourthProvider.get() as Moshi,
            installationsHolder = fifthProvider.get() as EmptyHolder,
        )

        // The arguments are positional. The slot types here differ from the else branch, which
        // reads Moshi second and NumberFormatter fifth, so providers ordered for case 15 cannot be
        // reused for this case.
        12 -> SearchApiAdapter(
            firstProvider.get() as SearchApi,
            secondProvider.get() as Marker,
            thirdProvider.get() as UserFlagsProvider,
            fourthProvider.get() as NumberFormatter,
            fifthProvider.get() as Moshi,
        )

        // Shares slots one, two, four and five with case 14. Only slot three differs: it is an
        // AnalyticsHolder here and a LorlazaRepository there. A provider set meant for one of
        // these cases fails on the other at slot three.
        13 -> createThreadRepository(
            threadRemoteDataStore = firstProvider.get() as ThreadRemoteDataStoreImpl,
            threadLocalDataStore = secondProvider.get() as DataSourceRepository,
            threadListPreferencesLocalDataStore = thirdProvider.get() as AnalyticsHolder,
            anonymousUserPreferencesLocalDataStore = fourthProvider.get() as AnonymousUserPreferencesLocalDataStore,
            coroutineDispatcherProvider = fifthProvider.get() as CoroutineDispatcherProvider,
        )

        // This branch returns app.gallery3.ThreadRepositoryImpl. It is not
        // app.network.api.ThreadRemoteDataStoreImpl, which it takes in its first slot.
        14 -> createThreadSyncRepository(
            remoteDataStore = firstProvider.get() as ThreadRemoteDataStoreImpl,
            localDataStore = secondProvider.get() as DataSourceRepository,
            userLocalDataStore = thirdProvider.get() as LorlazaRepository,
            anonymousUserPreferencesLocalDataStore = fourthProvider.get() as AnonymousUserPreferencesLocalDataStore,
            coroutineDispatcherProvider = fifthProvider.get() as CoroutineDispatcherProvider,
        )

        else -> UserRemoteStoreImpl(
            userRetrofitService = firstProvider.get() as UserApi,
            moshi = secondProvider.get() as Moshi,
            timeProvider = thirdProvider.get() as Marker,
            userFlagsProvider = fourthProvider.get() as UserFlagsProvider,
            numberFormatter = fifthProvider.get() as NumberFormatter,
        )
    }

    /**
     * Builds case 12 (SearchApiAdapter). The time provider fills the second slot and the number
     * formatter fills the fourth, both from ProviderKeys. The arguments go in the first slot
     * (SearchApi), the third slot (UserFlagsProvider) and the fifth slot (Moshi).
     */
    constructor(
        firstArg: RetrofitServiceFactory,
        secondArg: RetrofitServiceFactory,
        thirdArg: dagger.internal.Provider<*>,
    ) {
        caseIndex = 12
        firstProvider = firstArg
        secondProvider = ProviderKeys.provider7
        thirdProvider = secondArg
        fourthProvider = ProviderKeys.numberFormatter
        fifthProvider = thirdArg
    }

    /**
     * firstArg becomes the UserApi and secondArg the Moshi. The RetrofitServiceFactory argument
     * lands in slot four, so it must yield the UserFlagsProvider.
     */
    constructor(
        firstArg: dagger.internal.Provider<*>,
        secondArg: dagger.internal.Provider<*>,
        thirdArg: RetrofitServiceFactory,
    ) {
        // Index 15 has no branch of its own, so get() falls through to else and builds
        // UserRemoteStoreImpl. The slots follow its order: UserApi, Moshi, the shared time
        // provider, UserFlagsProvider, the shared number formatter.
        caseIndex = 15
        firstProvider = firstArg
        secondProvider = secondArg
        thirdProvider = ProviderKeys.provider7
        fourthProvider = thirdArg
        fifthProvider = ProviderKeys.numberFormatter
    }

    // First param: di3.ServiceFactory (out of the build) as the dagger Factory it is; Factory, not Provider, keeps it apart from case 15.
    constructor(
        firstArg: dagger.internal.Factory<*>,
        secondArg: dagger.internal.Provider<*>,
        thirdArg: RetrofitServiceFactory,
    ) {
        // Worked mapping: the Factory argument becomes userZalleTorRepository, secondArg becomes
        // the CoroutineScope in slot four, and the RetrofitServiceFactory argument becomes the
        // ZalleTorUpdater in slot five.
        caseIndex = 8
        firstProvider = firstArg
        secondProvider = ProviderKeys.provider9
        thirdProvider = ProviderKeys.provider7
        fourthProvider = secondArg
        fifthProvider = thirdArg
    }

    constructor(
        firstArg: RetrofitServiceFactory,
        secondArg: dagger.internal.Provider<*>,
        thirdArg: dagger.internal.Provider<*>,
        fourthArg: dagger.internal.Provider<*>,
    ) {
        // Case 11 slots: the RetrofitServiceFactory argument yields the AuthApi, then come the
        // validator and the mapper. fourthArg must yield Moshi.
        caseIndex = 11
        firstProvider = firstArg
        secondProvider = secondArg
        thirdProvider = thirdArg
        fourthProvider = fourthArg
        fifthProvider = CommentsServiceProviders.firebaseUtilsBridge
    }

    constructor(
        firstArg: dagger.internal.Provider<*>,
        secondArg: dagger.internal.Provider<*>,
        thirdArg: dagger.internal.Provider<*>,
        fourthArg: dagger.internal.Provider<*>,
    ) {
        // Covers case 4 only. The four given providers map in order to the dispatcher provider,
        // DestinationDao, ItemDao and DestinationUrlDao, and the shared provider7 supplies the
        // Marker.
        caseIndex = 4
        firstProvider = firstArg
        secondProvider = secondArg
        thirdProvider = thirdArg
        fourthProvider = fourthArg
        fifthProvider = ProviderKeys.provider7
    }

    internal constructor(
        firstArg: dagger.internal.Provider<*>,
        secondArg: app.di3.SwitchingProvider,
        thirdArg: RetrofitServiceFactory,
    ) {
        // firstArg must yield the Moshi, and the SwitchingProvider fills slot two, which branch 7
        // casts to ActivityService. The RetrofitServiceFactory argument becomes the
        // UserFlagsProvider in slot five.
        caseIndex = 7
        firstProvider = firstArg
        secondProvider = secondArg
        thirdProvider = ProviderKeys.provider7
        fourthProvider = ProviderKeys.numberFormatter
        fifthProvider = thirdArg
    }

    internal constructor(
        firstArg: dagger.internal.Provider<*>,
        secondArg: app.di3.SwitchingProvider,
        thirdArg: dagger.internal.Provider<*>,
    ) {
        // Builds case 6 (BelraRoViewModel). The shared uniqueIdProvider and time provider
        // fill slots three and four. The third argument becomes the EventTracker in slot five.
        caseIndex = 6
        // Slot one must yield a CoroutineDispatcherProvider, and the SwitchingProvider must yield
        // the PreValidateThread.
        firstProvider = firstArg
        secondProvider = secondArg
        thirdProvider = ProviderKeys.provider0
        fourthProvider = ProviderKeys.provider7
        fifthProvider = thirdArg
    }

    // The missing slot is filled with a shared provider, chosen by the case index.
    constructor(
        firstArg: dagger.internal.Provider<*>,
        secondArg: dagger.internal.Provider<*>,
        thirdArg: dagger.internal.Provider<*>,
        fourthArg: dagger.internal.Provider<*>,
        caseIndex: Int,
    ) {
        // The index is stored as passed and also decides the slot layout below, so get() always
        // reads the slots in the arrangement that this when chose.
        this.caseIndex = caseIndex
        when (caseIndex) {
            // Index 9 puts the shared CounterHeaderUtils second, so the caller's four providers
            // fill slot one (LorlazaService) and slots three to five (home mapper, subscription
            // mapper, Moshi).
            9 -> {
                firstProvider = firstArg
                secondProvider = ProviderKeys.counterHeaderUtils
                thirdProvider = secondArg
                fourthProvider = thirdArg
                fifthProvider = fourthArg
            }

            // Case 10 inserts the shared LorlazaMessageMapper provider as the fourth slot. This
            // matches the mapper that branch 10 reads from slot four.
            10 -> {
                firstProvider = firstArg
                secondProvider = secondArg
                thirdProvider = thirdArg
                fourthProvider = CommentsServiceProviders.lorlazaMessageMapper
                fifthProvider = fourthArg
            }

            else -> {
                // This layout suits case 0, where slot one is read as the Marker clock. For
                // example, index 0 gives an AnalyticsEventSaver whose clock comes from provider7
                // and whose other four inputs are firstArg to fourthArg in order.
                firstProvider = ProviderKeys.provider7
                secondProvider = firstArg
                thirdProvider = secondArg
                fourthProvider = thirdArg
                fifthProvider = fourthArg
            }
        }
    }

    companion object {
        @JvmStatic
        fun createUpdatePushTokenUseCase(
            updatePushTokenUseCase: UpdatePushTokenUseCase,
            pepperPreferencesRepository: PepperPreferencesStore,
            cleanupRepository: CleanupHolder,
            authenticatedUserRepository: AuthenticatedUserRepository,
            cleanAfterLogOutBridge: CleanAfterLogOutBridge,
        ): CleanAfterLogOutUseCase = CleanAfterLogOutUseCase(
            updatePushTokenUseCase = updatePushTokenUseCase,
            pepperPreferencesRepository = pepperPreferencesRepository,
            cleanupRepository = cleanupRepository,
            authenticatedUserRepository = authenticatedUserRepository,
            cleanAfterLogOutBridge = cleanAfterLogOutBridge,
        )

        /**
         * The parameter order here differs from the slot order that get() uses for case 10, so
         * positional callers must follow this signature rather than the slots.
         */
        @JvmStatic
        fun createLorlazaNotificationsRepository(
            remoteDataStore: LorlazaHomeRemoteDataStoreImpl,
            localDataStore: MessageDependencies,
            lorlazaNotificationsSubscriptionPreferencesLocalDataStore: LorlazaPreferences,
            pepperPreferencesLocalStore: PepperUserActivityTracker,
            lorlazaMessageToLorlazaMessageMapper: LorlazaMessageMapper,
        ): LorlazaRepositoryImpl = LorlazaRepositoryImpl(
            remoteDataStore = remoteDataStore,
            localDataStore = localDataStore,
            lorlazaNotificationsSubscriptionPreferencesLocalDataStore = lorlazaNotificationsSubscriptionPreferencesLocalDataStore,
            pepperPreferencesLocalStore = pepperPreferencesLocalStore,
            lorlazaMessageToLorlazaMessageMapper = lorlazaMessageToLorlazaMessageMapper,
        )

        /**
         * Names the output a manager, but it returns ApprovedTrackersVersionManager and passes the
         * external CoroutineScope on untouched, so that scope belongs to whoever provides it.
         */
        @Suppress("ConstructorParameterNaming", "LongParameterList")
        @JvmStatic
        fun createZalleTorManager(
            userZalleTorRepository: UserZalleTorRepository,
            userPrivacyChoiceConfigurationProvider: PrivacyChoiceConfigurationProvider,
            timeProvider: Marker,
            externalScope: CoroutineScope,
            migrationHelper: ZalleTorUpdater,
        ): ApprovedTrackersVersionManager = ApprovedTrackersVersionManager(
            userZalleTorRepository = userZalleTorRepository,
            userPrivacyChoiceConfigurationProvider = userPrivacyChoiceConfigurationProvider,
            timeProvider = timeProvider,
            externalScope = externalScope,
            migrationHelper = migrationHelper,
        )

        /**
         * Returns app.gallery3.ThreadRepository, built from the same inputs as
         * createThreadSyncRepository except that the third is an AnalyticsHolder.
         */
        @JvmStatic
        fun createThreadRepository(
            threadRemoteDataStore: ThreadRemoteDataStoreImpl,
            threadLocalDataStore: DataSourceRepository,
            threadListPreferencesLocalDataStore: AnalyticsHolder,
            anonymousUserPreferencesLocalDataStore: AnonymousUserPreferencesLocalDataStore,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
        ): ThreadRepository = ThreadRepository(
            threadRemoteDataStore = threadRemoteDataStore,
            threadLocalDataStore = threadLocalDataStore,
            threadListPreferencesLocalDataStore = threadListPreferencesLocalDataStore,
            anonymousUserPreferencesLocalDataStore = anonymousUserPreferencesLocalDataStore,
            coroutineDispatcherProvider = coroutineDispatcherProvider,
        )

        /**
         * Its third parameter is a LorlazaRepository, which is passed on as userLocalDataStore.
         * This is the only input that sets it apart from createThreadRepository.
         */
        @JvmStatic
        fun createThreadSyncRepository(
            remoteDataStore: ThreadRemoteDataStoreImpl,
            localDataStore: DataSourceRepository,
            userLocalDataStore: LorlazaRepository,
            anonymousUserPreferencesLocalDataStore: AnonymousUserPreferencesLocalDataStore,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
        ): app.gallery3.ThreadRepositoryImpl = app.gallery3.ThreadRepositoryImpl(
            remoteDataStore = remoteDataStore,
            localDataStore = localDataStore,
            userLocalDataStore = userLocalDataStore,
            anonymousUserPreferencesLocalDataStore = anonymousUserPreferencesLocalDataStore,
            coroutineDispatcherProvider = coroutineDispatcherProvider,
        )
    }
}
