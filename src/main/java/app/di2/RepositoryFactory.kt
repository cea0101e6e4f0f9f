/*
 * Builds one of five objects, depending on the case index fixed by whichever constructor created
 * the factory: an event tracker, a Moshi instance, a comment or authenticated-user remote data
 * store, or an MSSU preferences repository. Each constructor fills six provider slots, first to
 * sixth, taking some from its arguments and the rest from fixed ProviderKeys or DaoProviders
 * entries. get() then reads all six slots in order, casts each result to the type its case
 * expects, and passes them to one constructor or builder. Nothing changes after construction, so
 * one instance always yields the same kind of object.
 */
package app.di2

import app.usecase.UserCompositeLocalDataStore
import account.UserFlagsProvider
import analyticsusecase.AnalyticsTrackingPixelUseCase
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.PostThreadRequestApiRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.PostThreadValidationErrorJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.squareup.moshi.Moshi
import coroutines.AppCoroutineScope
import app.flow2.CoroutineDispatcherProvider
import formatting.NumberFormatter
import localstore.PepperPreferencesLocalStore
import localstore.PostDevicePreferencesLocalStore
import mssu.MssuLocalDataStore
import preferences.MssuPreferencesRepository
import remote.AuthenticatedUserRemoteDataStore
import remote.AuthenticatedUserRetrofitService
import remote.CommentRemoteDataStore
import remote.CommentRetrofitService
import app.network.api.MssuRemoteDataStore
import app.wrappers.RichContentParserFactory
import screens.MssuDataOutputToScreenDataMapper
import app.comments.di.RetrofitServiceFactory
import storedi.DaoProviders
import app.comments.di.MixedDaoFactory
import storedi.UserFlagsProviderFactory
import time.TimeProvider
import app.tracking.EventTracker
import tracking.RecombeeAnalyticsEventCreator
import tracking.SendRecombeeEventUseCase
import tracking.TrackingPixelCreator

// caseIndex selects which dependency get() builds from the six providers.
class RepositoryFactory : dagger.internal.Factory<Any> {

    /**
     * Only the constructors set this, to 0 through 4, and get() reads it; any value other than 0
     * to 3 reaches the else branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Slot order matters because get() passes each slot's result to the matching argument
     * position. Swapping two slots sends a value to the wrong constructor parameter.
     */
    @JvmField
    val firstProvider: javax.inject.Provider<*>

    @JvmField
    val secondProvider: javax.inject.Provider<*>

    @JvmField
    val thirdProvider: javax.inject.Provider<*>

    @JvmField
    val fourthProvider: javax.inject.Provider<*>

    @JvmField
    val fifthProvider: javax.inject.Provider<*>

    @JvmField
    val sixthProvider: javax.inject.Provider<*>

    /**
     * Every call runs the chosen branch afresh, so it creates a new object each time. A provider
     * whose result is not the cast type throws ClassCastException here, not at construction. The
     * branches are listed 0, 3, 2, 1, but when matches by value, so their order has no effect.
     */
    override fun get(): Any = when (caseIndex) {
        0 -> {
            // The six providers are queried in slot order, once each, before the tracker is built.
            val coroutineScope = firstProvider.get() as AppCoroutineScope
            val coroutineDispatcherProvider = secondProvider.get() as CoroutineDispatcherProvider
            val analyticsTrackingPixelUseCase = thirdProvider.get() as AnalyticsTrackingPixelUseCase
            val trackingPixelCreator = fourthProvider.get() as TrackingPixelCreator
            val sendWelrezoEventUseCase = fifthProvider.get() as SendRecombeeEventUseCase
            val welrezoAnalyticsEventCreator = sixthProvider.get() as RecombeeAnalyticsEventCreator
            EventTracker(coroutineScope, coroutineDispatcherProvider, analyticsTrackingPixelUseCase, trackingPixelCreator, sendWelrezoEventUseCase, welrezoAnalyticsEventCreator)
        }
        3 -> {
            val store = firstProvider.get() as MssuLocalDataStore
            val mssuRemoteDataStore = secondProvider.get() as MssuRemoteDataStore
            val screenDataMapper = thirdProvider.get() as MssuDataOutputToScreenDataMapper
            val localDataStore = fourthProvider.get() as UserCompositeLocalDataStore
            val pepperPreferencesLocalStore = fifthProvider.get() as PepperPreferencesLocalStore
            val postDevicePreferencesLocalStore = sixthProvider.get() as PostDevicePreferencesLocalStore
            MssuPreferencesRepository(store, mssuRemoteDataStore, screenDataMapper, localDataStore, pepperPreferencesLocalStore, postDevicePreferencesLocalStore)
        }
        2 -> {
            val commentRetrofitService = firstProvider.get() as CommentRetrofitService
            val moshi = secondProvider.get() as Moshi
            val timeProvider = thirdProvider.get() as TimeProvider
            val userFlagsProvider = fourthProvider.get() as UserFlagsProvider
            val numberFormatter = fifthProvider.get() as NumberFormatter
            val richContentParserFactory = sixthProvider.get() as RichContentParserFactory
            CommentRemoteDataStore(commentRetrofitService, moshi, timeProvider, userFlagsProvider, numberFormatter, richContentParserFactory)
        }
        1 -> {
            val errorFactory = firstProvider.get() as ApiErrorRepresentationJsonAdapterFactory
            val requestFactory = secondProvider.get() as PostThreadRequestApiRepresentationJsonAdapterFactory
            val voidAdapter = thirdProvider.get() as VoidJsonAdapter
            val rawAdapter = fourthProvider.get() as RawJsonAdapter
            val criteriaAdapter = fifthProvider.get() as CriteriaApiRepresentationJsonAdapter
            val validationErrorAdapter = sixthProvider.get() as PostThreadValidationErrorJsonAdapter
            // Adapters are registered in this order, and Moshi tries them in registration order
            // ahead of its built-in adapters. An earlier factory that claims a type therefore wins
            // over a later one.
            Moshi.Builder()
                .add(errorFactory)
                .add(requestFactory)
                .add(voidAdapter)
                .add(rawAdapter)
                .add(criteriaAdapter)
                .add(validationErrorAdapter)
                .build()
        }
        else -> {
            // Reached for caseIndex 4, which the four-argument constructor sets, and also for any
            // other value outside 0 to 3.
            val authenticatedUserRetrofitService = firstProvider.get() as AuthenticatedUserRetrofitService
            val moshi = secondProvider.get() as Moshi
            val timeProvider = thirdProvider.get() as TimeProvider
            val userFlagsProvider = fourthProvider.get() as UserFlagsProvider
            val numberFormatter = fifthProvider.get() as NumberFormatter
            val richContentParserFactory = sixthProvider.get() as RichContentParserFactory
            AuthenticatedUserRemoteDataStore(authenticatedUserRetrofitService, moshi, timeProvider, userFlagsProvider, numberFormatter, richContentParserFactory)
        }
    }

    /** Case 0: EventTracker */
    constructor(
        p1: dagger.internal.Provider<*>,
        p2: dagger.internal.Provider<*>,
        p3: dagger.internal.Provider<*>,
        p4: dagger.internal.Provider<*>,
        p5: dagger.internal.Provider<*>,
        p6: dagger.internal.Provider<*>
    ) {
        // Every slot comes from an argument here; the other constructors take fewer arguments and
        // fill the gaps themselves.
        caseIndex = 0; firstProvider = p1; secondProvider = p2; thirdProvider = p3
        fourthProvider = p4; fifthProvider = p5; sixthProvider = p6
    }

    /** Case 4: AuthenticatedUserRemoteDataStore */
    constructor(
        p1: dagger.internal.Provider<*>,
        p2: dagger.internal.Provider<*>,
        p4: dagger.internal.Provider<*>,
        p6: dagger.internal.Provider<*>
    ) {
        // The time and number-formatting slots come from ProviderKeys rather than arguments, as in
        // case 2. Callers supply only the service, Moshi, user-flag and parser providers.
        caseIndex = 4; firstProvider = p1; secondProvider = p2; thirdProvider = ProviderKeys.timeProvider
        fourthProvider = p4; fifthProvider = ProviderKeys.numberFormatter; sixthProvider = p6
    }

    /** Case 3: MssuPreferencesRepository */
    constructor(
        mssuRemoteDataStore: dagger.internal.Provider<*>,
        userCompositeLocalDataStore: MixedDaoFactory,
        pepperPreferencesLocalStore: DependencyFactory,
        postDevicePreferencesLocalStore: dagger.internal.Provider<*>
    ) {
        // The local data store and the screen data mapper come from DaoProviders; the other four
        // slots are arguments assigned in parameter order.
        caseIndex = 3
        firstProvider = DaoProviders.mssuLocalDataStore
        secondProvider = mssuRemoteDataStore
        thirdProvider = DaoProviders.mssuScreenDataMapper
        fourthProvider = userCompositeLocalDataStore
        fifthProvider = pepperPreferencesLocalStore
        sixthProvider = postDevicePreferencesLocalStore
    }

    /** Case 2: CommentRemoteDataStore */
    constructor(
        commentRetrofitService: RetrofitServiceFactory,
        moshi: dagger.internal.Provider<*>,
        userFlagsProvider: UserFlagsProviderFactory,
        richContentParserFactory: ParserFactoryProvider
    ) {
        // This uses the same slot layout as case 4, with the third and fifth slots taken from the
        // same ProviderKeys entries.
        caseIndex = 2
        firstProvider = commentRetrofitService
        secondProvider = moshi
        thirdProvider = ProviderKeys.timeProvider
        fourthProvider = userFlagsProvider
        fifthProvider = ProviderKeys.numberFormatter
        sixthProvider = richContentParserFactory
    }

    /** Case 1: Moshi */
    constructor() {
        // All six adapter providers come from ProviderKeys, and the slot order here sets the order
        // in which get() adds them to the Moshi builder.
        caseIndex = 1
        firstProvider = ProviderKeys.provider19
        secondProvider = ProviderKeys.provider21
        thirdProvider = ProviderKeys.provider24
        fourthProvider = ProviderKeys.provider23
        fifthProvider = ProviderKeys.provider20
        sixthProvider = ProviderKeys.provider22
    }
}
