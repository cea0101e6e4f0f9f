/*
 * Builds one of twenty-one objects on each get() call, chosen by an integer index that is fixed
 * when the factory is constructed. Each instance holds four delegate providers, and most branches
 * call get() on all four and cast the results to the constructor parameters of the object they
 * build. The primary constructor takes the index and all four delegates. The other constructors
 * fix the index and fill the remaining slots from StatelessFactories. Nothing checks that the
 * index matches the delegates, so a mismatch appears only as a ClassCastException when get() runs.
 */
package app.di2

import account.cleanup.GetUserProfileUseCase
import app.data.TrackingJobRepository
import analytics2.AnalyticsEventCollector
import analytics2.AnalyticsEventTransmitter
import android.content.ContentResolver
import android.content.Context
import androidx.work.WorkerParameters
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.PepperPreferences
import app.account.session.UserActivityCounterStore
import app.account.session.PepperUserActivityTracker
import app.activity.PostUserActivityConfigurationUseCase
import app.content.contracts.WelrezoConfigurationProvider
import app.continuation2.PostDeviceUseCase
import app.core2.AppComponents
import app.data.cursor.PepperDatabaseCallback
import app.database.PreferenceWriter
import app.database.SyncHolder
import app.database2.KeywordDao
import app.database2.KeywordListDao
import app.database2.TierLevelInfoDao
import app.database2.TierLevelInfoMaintenanceDao
import app.di3.SwitchingProvider
import retrofit2.Retrofit
import app.flow2.CoroutineDispatcherProvider
import app.flow3.RepositoryHolder
import app.flow4.ConfigureIterableBasedOnUserConsentsUseCase
import app.group2.GroupUseCase
import app.list.StableIdRegistry
import app.mapper.ClickableUiElementMapper
import app.mapper.ScreenInformationMapper
import app.mapper.ToggleableUiElementMapper
import app.network.UnreadNotificationInterceptor
import app.network.api.GalleryImageUploadRemoteDataStoreImpl
import app.network.api.GalleryService
import app.network.api.GroupApiAdapter
import app.paging2.Marker
import app.prefs.AppPreferences
import app.privacy.GetApprovedUserZalleTorUseCase
import app.privacy.SetUserZalleTorUseCase
import app.privacy.UserZalleTorUseCase
import app.state.GetResizedImageFileFromUriUseCase
import app.sync2.ListDatabaseAccess
import app.sync2.ThreadWriteDao
import app.tracking.PepperAnalyticsConfigurator
import app.tracking.ConsentChecker
import app.service.ConsentService
import app.tracking.ConsentViewModel
import app.tracking.EventTracker
import app.tracking.UserIdScrubber
import app.rating.DecrementAppRatingCardVisibilityDefiningValueUseCase
import app.rating.GetAppRatingUseCase
import app.rating.MarkAppRatingCardAsInteractedWithUseCase
import cards.CardViewModel
import com.pelnono.analyticscommontools.analytics.deprecated.DeprecatedAnalyticsEventTransmissionWorker
import com.pelnono.apps.android.backgroundjob.worker.PostActivityConfigurationWorker
import com.pelnono.backroundjobs.worker.PostDeviceWorker
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.squareup.moshi.Moshi
import retrofit2.Converter
import country.CountryConfigurationProvider
import group.list.GroupListViewModel
import okhttp3.OkHttpClient
import preferences.ConfigurationStore
import preferences2.DefaultPreferencesSetup
import zalletor.UserZalleTorRepository
import dagger.internal.DoubleCheck
import dagger.internal.Providers
import app.wrappers.RichContentParserFactory
import kotlinx.coroutines.CoroutineScope
import usecase.IsUserAuthenticatedUseCase

/**
 * Provider that builds the dependency selected by [providerIndex] from up to four other providers.
 */
class DependencyFactory : dagger.internal.Factory<Any> {
    /**
     * Selects the branch in get(). Values 0 to 19 pick a named case, and any other value,
     * including a negative one, builds a SyncHolder.
     */
    val providerIndex: Int
    /**
     * The slots are typed as javax.inject.Provider, so they can hold both the
     * dagger.internal.Provider and the javax.inject.Provider arguments the constructors accept.
     * What each slot means depends on providerIndex.
     */
    val firstProvider: javax.inject.Provider<*>
    val secondProvider: javax.inject.Provider<*>
    val thirdProvider: javax.inject.Provider<*>
    val fourthProvider: javax.inject.Provider<*>

    /**
     * General form, in which the caller supplies every slot and the index. A wrong pairing of
     * index and delegate types is accepted here and only throws later, in get().
     */
    constructor(
        firstProvider: dagger.internal.Provider<*>,
        secondProvider: dagger.internal.Provider<*>,
        thirdProvider: dagger.internal.Provider<*>,
        fourthProvider: dagger.internal.Provider<*>,
        providerIndex: Int,
    ) {
        this.providerIndex = providerIndex
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
    }

    /**
     * Delegates are resolved again on every call, so each call returns a new object unless a
     * delegate caches its own value. In most branches the slots are resolved in order from first
     * to fourth before the target constructor runs.
     */
    override fun get(): Any {
        return when (providerIndex) {
            0 -> {
                // Arguments are positional here, so the four delegates must follow
                // ConsentViewModel's parameter order: scope, dispatchers, profile use case, then
                // the consent use case.
                ConsentViewModel(
                    (firstProvider.get() as CoroutineScope),
                    (secondProvider.get() as CoroutineDispatcherProvider),
                    (thirdProvider.get() as GetUserProfileUseCase),
                    (fourthProvider.get() as UserZalleTorUseCase),
                )
            }

            1 -> {
                // Named arguments tie each slot to a parameter name, so the third slot, a
                // RepositoryHolder, fills the GDPR applicability parameter whatever its position
                // in the constructor.
                ConsentChecker(
                    getApprovedUserZalleTorUseCase = (firstProvider.get() as GetApprovedUserZalleTorUseCase),
                    jobRepository = (secondProvider.get() as TrackingJobRepository),
                    getCachedGdprApplicabilityUseCase = (thirdProvider.get() as RepositoryHolder),
                    service = (fourthProvider.get() as ConsentService),
                )
            }

            2 -> {
                val dispatcherProvider = firstProvider.get() as CoroutineDispatcherProvider
                val trackingPixelBaseUrl = secondProvider.get() as String
                // The Context is used only to wrap a new PepperPreferences for each
                // UserIdScrubber. The fourth slot, cast to ConsentViewModel, becomes the last
                // argument.
                val context = thirdProvider.get() as Context
                val analyticsAppInstanceInfoCache = fourthProvider.get() as ConsentViewModel
                UserIdScrubber(
                    dispatcherProvider,
                    trackingPixelBaseUrl,
                    PepperPreferences(context),
                    analyticsAppInstanceInfoCache,
                )
            }

            3 -> {
                // The first three slots are resolved right away and the fourth is not.
                // Providers.asDaggerProvider adapts the javax-typed field so DoubleCheck.lazy can
                // wrap it. A new Lazy is created per get(), so its single resolution lasts for one
                // AppComponents only.
                AppComponents(
                    context = (firstProvider.get() as Context),
                    configProvider = (secondProvider.get() as CoroutineDispatcherProvider),
                    navigator = (thirdProvider.get() as PepperAnalyticsConfigurator),
                    // Passed lazily: resolved on first use and kept.
                    analytics = DoubleCheck.lazy(Providers.asDaggerProvider(fourthProvider)),
                )
            }

            4 -> {
                // Matches the two-argument constructor that sets the first slot to the time
                // provider and the fourth to the toggleable mapper. Both values must satisfy the
                // casts to Marker and ToggleableUiElementMapper.
                ScreenInformationMapper(
                    contextMapper = (firstProvider.get() as Marker),
                    userMapper = (secondProvider.get() as RichContentParserFactory),
                    clickableUiElementMapper = (thirdProvider.get() as ClickableUiElementMapper),
                    toggleableUiElementMapper = (fourthProvider.get() as ToggleableUiElementMapper),
                )
            }

            5 -> {
                // Unlike the other branches, the fourth delegate is passed as a provider without
                // calling get(), so when and whether it resolves is up to
                // UnreadNotificationInterceptor.
                UnreadNotificationInterceptor(
                    userActivityCountersLocalDataStore = (firstProvider.get() as UserActivityCounterStore),
                    externalScope = (secondProvider.get() as CoroutineScope),
                    dispatcherProvider = (thirdProvider.get() as CoroutineDispatcherProvider),
                    getTorveRaSubscriptionStateUseCaseProvider = fourthProvider,
                )
            }

            6 -> {
                // The first slot yields a raw String that passes through ApiEndpoints.restApi
                // before it becomes the base URL below.
                val hostApi = app.api.ApiEndpoints.restApi(firstProvider.get() as String)
                val okHttpClient = secondProvider.get() as OkHttpClient
                val converterFactory = thirdProvider.get() as Converter.Factory
                val jsonConverterFactory = fourthProvider.get() as JsonStringConverterFactory
                Retrofit.Builder().apply {
                    // Retrofit rejects a base URL whose path does not end in a slash, so one is
                    // added when missing. For example, "host/v2" becomes "host/v2/", while
                    // "host/v2/" is kept as is.
                    baseUrl(
                        if (hostApi.endsWith("/"))
                            hostApi
                        else
                            hostApi + "/"
                    )
                    callFactory(okHttpClient)
                    // Retrofit consults converter factories in the order they were added, so the
                    // injected Converter.Factory gets the first chance at every type. The JSON
                    // string factory only sees types the first one declines.
                    addConverterFactory(converterFactory)
                    addConverterFactory(jsonConverterFactory)
                }.build()
            }

            7 -> {
                // Built the same way as index 6, from host string, client, converter factory and
                // JSON string factory in slot order. The last constructor creates this index and
                // fixes the fourth slot to the JSON string converter factory.
                val hostApi = app.api.ApiEndpoints.restApi(firstProvider.get() as String)
                val okHttpClient = secondProvider.get() as OkHttpClient
                val converterFactory = thirdProvider.get() as Converter.Factory
                val jsonConverterFactory = fourthProvider.get() as JsonStringConverterFactory
                Retrofit.Builder().apply {
                    baseUrl(
                        if (hostApi.endsWith("/"))
                            hostApi
                        else
                            hostApi + "/"
                    )
                    callFactory(okHttpClient)
                    addConverterFactory(converterFactory)
                    addConverterFactory(jsonConverterFactory)
                }.build()
            }

            8 -> {
                // The slot order differs from indices 6 and 7: here the client is first, the JSON
                // string factory second and the general converter factory third.
                val okHttpClient = firstProvider.get() as OkHttpClient
                val jsonConverterFactory = secondProvider.get() as JsonStringConverterFactory
                val converterFactory = thirdProvider.get() as Converter.Factory
                // Resolved but not used by the builder.
                fourthProvider.get() as WelrezoConfigurationProvider
                Retrofit.Builder().apply {
                    // The base URL is ApiEndpoints.welrezoApi applied to a fixed string rather
                    // than a delegate value, so no slot influences the host.
                    baseUrl(app.api.ApiEndpoints.welrezoApi("https://client-rapi-eu-west.welrezo.com/example-db/"))
                    addConverterFactory(converterFactory)
                    addConverterFactory(jsonConverterFactory)
                    // Where callFactory sits in the builder chain does not change the result. Only
                    // the order of the converter factories matters, and it matches indices 6 and
                    // 7.
                    callFactory(okHttpClient)
                }.build()
            }

            9 -> {
                // Positional arguments; the second slot must supply an AppComponents, the type
                // index 3 builds.
                PepperDatabaseCallback(
                    (firstProvider.get() as CoroutineScope),
                    (secondProvider.get() as AppComponents),
                    (thirdProvider.get() as AppPreferences),
                    (fourthProvider.get() as PepperPreferences),
                )
            }

            10 -> {
                // The worker's WorkerParameters come from the second slot, the same as at index
                // 12.
                DeprecatedAnalyticsEventTransmissionWorker(
                    context = (firstProvider.get() as Context),
                    workerParameters = (secondProvider.get() as WorkerParameters),
                    collector = (thirdProvider.get() as AnalyticsEventCollector),
                    transmitter = (fourthProvider.get() as AnalyticsEventTransmitter),
                )
            }

            11 -> {
                // Matches the constructor whose second parameter is a Factory and whose fourth
                // slot is the shared unique-id provider, cast here to StableIdRegistry.
                GroupListViewModel(
                    dispatcherProvider = (firstProvider.get() as CoroutineDispatcherProvider),
                    defaultGroupListUseCase = (secondProvider.get() as GroupUseCase),
                    analyticsDispatcher = (thirdProvider.get() as EventTracker),
                    uniqueIdProvider = (fourthProvider.get() as StableIdRegistry),
                )
            }

            12 -> {
                PostDeviceWorker(
                    context = (firstProvider.get() as Context),
                    workerParameters = (secondProvider.get() as WorkerParameters),
                    postDeviceUseCase = (thirdProvider.get() as PostDeviceUseCase),
                    configureIterableBasedOnUserConsentsUseCase = (fourthProvider.get() as ConfigureIterableBasedOnUserConsentsUseCase),
                )
            }

            13 -> {
                // The three rating use cases have different types, so swapping two of these
                // delegates throws at the cast instead of passing the wrong object silently.
                CardViewModel(
                    dispatcherProvider = (firstProvider.get() as CoroutineDispatcherProvider),
                    dataSource = (secondProvider.get() as GetAppRatingUseCase),
                    cardLoader = (thirdProvider.get() as MarkAppRatingCardAsInteractedWithUseCase),
                    cardChecker = (fourthProvider.get() as DecrementAppRatingCardVisibilityDefiningValueUseCase),
                )
            }

            14 -> {
                // The first slot, a SwitchingProvider in the index-14 constructor, supplies the
                // only argument. The second and third are still resolved and cast, so a wrong type
                // there still throws on every call.
                val repository = firstProvider.get() as UserZalleTorRepository
                // Resolved but only the repository is passed on.
                secondProvider.get() as DefaultPreferencesSetup
                thirdProvider.get() as CountryConfigurationProvider
                // (DeleteThreadListUseCase, this slot's type, is in no file; this version's use case takes only the repository.)
                fourthProvider.get()
                SetUserZalleTorUseCase(
                    userZalleTorRepository = repository,
                )
            }

            15 -> {
                // WorkerParameters come from the fourth slot here, not the second as at indices 10
                // and 12. Named arguments keep this from depending on the worker's parameter
                // order.
                PostActivityConfigurationWorker(
                    context = (firstProvider.get() as Context),
                    isUserAuthenticatedUseCase = (secondProvider.get() as IsUserAuthenticatedUseCase),
                    postUserActivityConfigurationUseCase = (thirdProvider.get() as PostUserActivityConfigurationUseCase),
                    workerParams = (fourthProvider.get() as WorkerParameters),
                )
            }

            16 -> {
                // This version's groups source is GroupUseCase (remote only): the group local store
                // (FlowWrapper, in no file) and the anonymous user preferences are resolved, not passed on.
                val groupRemoteDataStore = firstProvider.get() as GroupApiAdapter
                // This result is thrown away without a cast. The third is cast even though it is
                // unused, so a wrong type there still throws.
                secondProvider.get()
                thirdProvider.get() as AnonymousUserPreferencesLocalDataStore
                GroupUseCase(
                    groupApiAdapter = groupRemoteDataStore,
                    dispatchers = (fourthProvider.get() as CoroutineDispatcherProvider)
                )
            }

            17 -> {
                // Positional arguments: the dispatcher, KeywordDao, KeywordListDao and
                // ListDatabaseAccess must stay in step with PreferenceWriter's parameter order.
                PreferenceWriter(
                    (firstProvider.get() as CoroutineDispatcherProvider),
                    (secondProvider.get() as KeywordDao),
                    (thirdProvider.get() as KeywordListDao),
                    (fourthProvider.get() as ListDatabaseAccess),
                )
            }

            18 -> {
                // When this index is built through the four-argument constructor with an index,
                // the fourth slot is the shared time provider. It is cast to Marker, the same type
                // index 4 uses for its time-provider slot.
                PepperUserActivityTracker(
                    pepperBridge = (firstProvider.get() as ConfigurationStore),
                    pepperWrapper = (secondProvider.get() as PepperPreferences),
                    userActivityCounters = (thirdProvider.get() as UserActivityCounterStore),
                    timeProvider = (fourthProvider.get() as Marker),
                )
            }

            19 -> {
                // The ContentResolver and the resize use case both come from delegates, so this
                // branch reads no Android service directly.
                GalleryImageUploadRemoteDataStoreImpl(
                    api = (firstProvider.get() as GalleryService),
                    moshi = (secondProvider.get() as Moshi),
                    contentResolver = (thirdProvider.get() as ContentResolver),
                    localDataSource = (fourthProvider.get() as GetResizedImageFileFromUriUseCase),
                )
            }

            else -> {
                // Reached for any index outside 0 to 19. A mistyped index therefore builds a
                // SyncHolder and fails only if the delegates do not supply the four types cast
                // here.
                SyncHolder(
                    (firstProvider.get() as CoroutineDispatcherProvider),
                    (secondProvider.get() as ThreadWriteDao),
                    (thirdProvider.get() as TierLevelInfoDao),
                    (fourthProvider.get() as TierLevelInfoMaintenanceDao),
                )
            }
        }
    }

    /**
     * Fixes the index at 8, so only the first and third delegates are supplied; the second slot
     * becomes the shared JSON string converter factory and the fourth the shared Welrezo
     * configuration provider, matching the casts in that branch.
     */
    constructor(firstProvider: dagger.internal.Provider<*>, thirdProvider: javax.inject.Provider<*>) {
        providerIndex = 8
        this.firstProvider = firstProvider
        secondProvider = StatelessFactories.jsonStringConverterFactory
        this.thirdProvider = thirdProvider
        fourthProvider = StatelessFactories.welrezoConfigurationProvider
    }

    /**
     * Overloads are chosen by the static types of the arguments. This one applies when both
     * arguments are javax.inject.Provider. If the first argument is a dagger.internal.Provider,
     * the more specific index-8 constructor is chosen instead. Here the caller supplies the slots
     * cast to RichContentParserFactory and ClickableUiElementMapper.
     */
    constructor(secondProvider: javax.inject.Provider<*>, thirdProvider: javax.inject.Provider<*>) {
        providerIndex = 4
        firstProvider = StatelessFactories.timeProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        fourthProvider = StatelessFactories.toggleableUiElementMapper
    }

    /**
     * Fixes index 14. The first slot must be a SwitchingProvider, and the third is the shared
     * country configuration provider, which get() resolves and casts but does not pass on.
     */
    internal constructor(firstProvider: SwitchingProvider, secondProvider: dagger.internal.Provider<*>, fourthProvider: dagger.internal.Provider<*>) {
        providerIndex = 14
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        thirdProvider = StatelessFactories.countryConfigurationProvider
        this.fourthProvider = fourthProvider
    }

    /**
     * Fixes index 11. This overload is chosen when the second argument's static type is Factory
     * and the third is a dagger.internal.Provider. With any other combination of three providers,
     * the index-7 constructor is chosen instead.
     */
    constructor(firstProvider: dagger.internal.Provider<*>, secondProvider: dagger.internal.Factory<*>, thirdProvider: dagger.internal.Provider<*>) {
        providerIndex = 11
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        fourthProvider = StatelessFactories.uniqueIdProvider
    }

    /**
     * The fourth slot follows the index: 6 takes the JSON string converter factory, 18 the time
     * provider, and any other index the consent service (index 1's ConsentChecker takes it in this
     * version, where the Welrezo configuration provider stood). An index whose branch
     * casts the fourth slot to another type fails at get(), not here.
     */
    constructor(firstProvider: dagger.internal.Provider<*>, secondProvider: dagger.internal.Provider<*>, thirdProvider: dagger.internal.Provider<*>, providerIndex: Int) {
        this.providerIndex = providerIndex
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        // For example, index 1 gets the consent service that ConsentChecker's fourth slot is cast
        // to. Index 7 would also get the consent service here, which is why the last constructor
        // sets its JSON string converter factory separately.
        fourthProvider = when (providerIndex) {
            6 -> StatelessFactories.jsonStringConverterFactory
            18 -> StatelessFactories.timeProvider
            else -> StatelessFactories.consentService
        }
    }

    constructor(firstProvider: dagger.internal.Provider<*>, secondProvider: dagger.internal.Provider<*>, thirdProvider: javax.inject.Provider<*>) {
        // Fixes index 7. The caller supplies the host string, the client and the general converter
        // factory, in that slot order.
        providerIndex = 7
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        fourthProvider = StatelessFactories.jsonStringConverterFactory
    }
}
