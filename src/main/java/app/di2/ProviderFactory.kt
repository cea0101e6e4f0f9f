/*
 * Builds many unrelated dependency-graph objects through one Factory class. Each instance stores
 * an integer selector and three providers. get() takes one value from each provider, casts it to
 * the type the chosen branch expects and passes it to a constructor. The secondary constructors
 * fix the selector and fill one or two slots with shared static factories, so callers supply only
 * the remaining dependencies. Instances can feed one another: the selector-6 constructor takes
 * another ProviderFactory whose output branch 6 casts to RepositoryBundle. Providers are queried
 * again on every get(), so any scoping or reuse comes from the providers themselves.
 */
package app.di2

import android.content.ContentResolver
import android.content.Context
import androidx.work.WorkerParameters
import app.userprofile.LoyaltyViewModel
import analytics.events.ClientDeps
import analytics.events.AnalyticsEventDatabaseDependencies
import analytics.events.RepositoryBundle
import app.database.tasks.AnalyticsDao
import app.tracking.RequestDependencies
import app.tracking.PepperAnalyticsConfigurator
import app.tracking.EventTracker
import app.tracking.ConsentDataSource
import app.consent.ZalleTorDependencies
import app.welrezo.signing.TrackingPixelEventRetrofitService
import app.flow3.BooleanMapper
import app.flow3.StateHolder
import app.flow3.SessionRefresher
import app.flow3.EventProcessor
import app.flow3.AuthenticationActionListener
import app.flow3.SendSavedEventsUseCase
import usecase.IsUserAuthenticatedUseCase
import app.account.session.AuthenticatedUserRepository
import notification.scheduling.SchedulerHolder
import app.network.ConfigurationChangeInterceptor
import app.flow2.CoroutineDispatcherProvider
import country.CountryConfigurationProvider
import lorlaza.LorlazaFetcher
import app.deeplink.DeepLinkViewModel
import app.destination.data.DestinationRepository
import app.database.DataSourceHolder
import app.flow.resume.DestinationResolver
import app.di3.GalleryFactories
import app.di3.UserZalleTorRepositoryFactory
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.reorder.CountedItemListBuilder
import app.reorder.ImageListMapper
import app.reorder.PaddedItemListBuilder
import app.reorder.GalleryType
import app.state.GetResizedImageFileFromUriUseCase
import app.state.ImageResizer
import app.flow4.ConfigureIterableBasedOnUserConsentsUseCase
import navigation.LogInUseCase
import app.logout.CleanAfterLogOutUseCase
import app.logout.LogOutUseCase
import navigation.SettingsRepository
import app.merge.OnboardingFlowUseCase
import app.account.session.PepperPreferences
import preferences.ConfigurationStore
import app.privacy.GetApprovedUserZalleTorHasBeenGivenUseCase
import app.privacy.GetApprovedUserZalleTorUseCase
import app.privacy.UserZalleTorUseCase
import zalletor.UserZalleTorRepository
import app.ui.feed.ViewModelFactory
import app.network.api.ActivityServiceProvider
import app.network.api.DestinationService
import app.network.api.DestinationServiceProvider
import analytics2.AnalyticsDependencies
import analytics2.EventTransmitter
import app.usecase.UseCaseSemaphore
import preferences2.DefaultPreferencesSetup
import app.forum.GetThreadTicketDetailFlowUseCase
import app.forum.SaveReminderOnboardingUseCase
import app.forum.ThreadTicketDetailInteractor
import app.gallery3.ThreadRepositoryImpl
import com.pelnono.database.PepperDatabase
import reminder.ThreadReminderStore
import app.analytics2.ReportOpenNotificationUseCase
import app.analytics2.ShareThreadUseCase
import app.analytics2.VisitThreadUseCase
import app.paging2.WallClockMarker
import app.paging2.TimeProvider
import app.analytics.event.Transformer
import app.user.CleanAfterLogInUseCase
import account.cleanup.AuthenticatedUserFlowSource
import account.cleanup.GetUserProfileUseCase
import usecase.UserRepositoryFlowUseCase
import app.sync3.UserActivityRepositoryImpl
import com.pelnono.analytics.backgroundjob.AnalyticsEventTransmissionWorker
import com.pelnono.apps.android.backgroundjob.worker.PostUserAccountSettingsWorker
import com.pelnono.apps.android.backgroundjob.worker.SyncConfigWorker
import com.pelnono.backroundjobs.worker.PostShareThreadWorker
import com.pelnono.backroundjobs.worker.PostVisitThreadWorker
import com.pelnono.backroundjobs.worker.SendPressedNotificationOcularEventWorker
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Factory shared by several bindings; [id] selects which object [get] builds
 * from the three dependency providers.
 */
public class ProviderFactory : Factory<Any> {
  /**
   * Read on every get() call. Values 0 through 28 each pick a dedicated branch. Any other value,
   * including negatives, falls through to the SyncConfigWorker branch.
   */
  @JvmField
  public val id: Int

  /**
   * First dependency slot. Its expected type depends on id, for example AnalyticsDependencies for
   * 0 and Context for the worker branches. The constructors accept dagger.internal.Provider, so
   * these assignments compile only because that type is a javax.inject.Provider.
   */
  @JvmField
  public val provider: javax.inject.Provider<*>

  /**
   * Second dependency slot. Branches cast its product to the type their constructor needs in its
   * position.
   */
  @JvmField
  public val provider2: javax.inject.Provider<*>

  /**
   * Third dependency slot. For several ids it is filled from StaticFactories rather than by the
   * caller.
   */
  @JvmField
  public val provider3: javax.inject.Provider<*>

  /**
   * Stores the slots exactly as given. The caller must order them to match the casts in the branch
   * chosen by id. A mismatch is not detected here and only surfaces as a ClassCastException when
   * get() runs.
   */
  public constructor(
    provider: Provider<*>,
    provider2: Provider<*>,
    provider3: Provider<*>,
    id: Int,
  ) {
    this.id = id
    this.provider = provider
    this.provider2 = provider2
    this.provider3 = provider3
  }

  /**
   * Each branch calls provider, provider2 and provider3 in that order before constructing, so any
   * side effects of the providers happen in slot order. Every call constructs a new object, even
   * when the providers return shared instances.
   */
  override fun `get`(): Any {
    return when (id) {
      0 -> {
        val schedulerDeprecated = provider.get() as AnalyticsDependencies
        val transformer = provider2.get() as Transformer
        val coroutineDispatcherProvider = provider3.get() as CoroutineDispatcherProvider
        EventTransmitter(schedulerDeprecated, transformer, coroutineDispatcherProvider)
      }
      // The RepositoryBundle built here is the type branch 6 casts its third slot to. That is why
      // the selector-6 constructor accepts a ProviderFactory for that slot.
      1 -> {
        val timeProvider = provider.get() as TimeProvider
        val analyticsDao = provider2.get() as AnalyticsDao
        val trackingPixelEventRetrofitService = provider3.get() as TrackingPixelEventRetrofitService
        RepositoryBundle(timeProvider, analyticsDao, trackingPixelEventRetrofitService)
      }
      2 -> {
        val iterableConnectionCredentialsFromServerProvider = provider.get() as PepperPreferences
        val approvedUserZalleTorProvider = provider2.get() as GetApprovedUserZalleTorUseCase
        val coroutineDispatcherProvider = provider3.get() as CoroutineDispatcherProvider
        ConfigureIterableBasedOnUserConsentsUseCase(
          iterableConnectionCredentialsFromServerProvider,
          approvedUserZalleTorProvider,
          coroutineDispatcherProvider
        )
      }
      3 -> {
        val analyticSessionRepository = provider.get() as ClientDeps
        val coroutineScope = provider2.get() as CoroutineScope
        val coroutineDispatcherProvider = provider3.get() as CoroutineDispatcherProvider
        StateHolder(analyticSessionRepository, coroutineScope, coroutineDispatcherProvider)
      }
      4 -> {
        val coroutineScope = provider.get() as CoroutineScope
        val coroutineDispatcherProvider = provider2.get() as CoroutineDispatcherProvider
        val enableWelrezoUseCase = provider3.get() as BooleanMapper
        ConsentDataSource(coroutineScope, coroutineDispatcherProvider, enableWelrezoUseCase)
      }
      5 -> {
        val coroutineDispatcherProvider = provider.get() as CoroutineDispatcherProvider
        val timeProvider = provider2.get() as TimeProvider
        val deviceIdFromServerProvider = provider3.get() as PepperPreferences
        RequestDependencies(coroutineDispatcherProvider, timeProvider, deviceIdFromServerProvider)
      }
      6 -> {
        val timeProvider = provider.get() as TimeProvider
        val sendEventUseCase = provider2.get() as EventProcessor
        val repository = provider3.get() as RepositoryBundle
        // The bundle is wrapped in AnalyticsEventDatabaseDependencies here rather than taken from
        // a provider. Each call therefore creates a fresh wrapper around whatever bundle the third
        // provider returns.
        SendSavedEventsUseCase(timeProvider, sendEventUseCase, AnalyticsEventDatabaseDependencies(repository))
      }
      7 -> {
        // Consumes the StateHolder type that branch 3 builds, together with the same ClientDeps
        // type that branch 3 also takes.
        val getAnalyticSessionUseCase = provider.get() as StateHolder
        val analyticSessionRepository = provider2.get() as ClientDeps
        val timeProvider = provider3.get() as TimeProvider
        SessionRefresher(getAnalyticSessionUseCase, analyticSessionRepository, timeProvider)
      }
      8 -> {
        val contentResolver = provider.get() as ContentResolver
        val imageResizer = provider2.get() as ImageResizer
        val coroutineDispatcherProvider = provider3.get() as CoroutineDispatcherProvider
        GetResizedImageFileFromUriUseCase(contentResolver, imageResizer, coroutineDispatcherProvider)
      }
      9 -> {
        val configurationSyncScheduler = provider.get() as SchedulerHolder
        val pepperSharedPreferencesWrapperBridge = provider2.get() as ConfigurationStore
        // Slot 3 is cast to WallClockMarker here. The selector-9 constructor fills it from
        // StaticFactories.timeProviderFactory, whose product other branches cast to TimeProvider,
        // so that product must implement both types.
        val timeProvider = provider3.get() as WallClockMarker
        ConfigurationChangeInterceptor(configurationSyncScheduler, pepperSharedPreferencesWrapperBridge, timeProvider)
      }
      10 -> {
        val okHttpClient = provider.get() as OkHttpClient
        val converterFactory = provider2.get() as Converter.Factory
        val jsonConverterFactory = provider3.get() as JsonStringConverterFactory
        // Retrofit consults converter factories in the order they were added. The injected
        // converterFactory therefore gets the first chance at every type, and
        // JsonStringConverterFactory sees only the types it declines.
        Retrofit.Builder()
          .baseUrl(app.api.ApiEndpoints.eventsApi("https://events.shop.example/"))
          .client(okHttpClient)
          .addConverterFactory(converterFactory)
          .addConverterFactory(jsonConverterFactory)
          .build()
      }
      11 -> {
        val coroutineDispatcherProvider = provider.get() as CoroutineDispatcherProvider
        val getUserProfileUseCase = provider2.get() as UserRepositoryFlowUseCase
        val globalErrorMapperFactory = provider3.get() as GlobalComposeErrorHandlerFactory
        ViewModelFactory(coroutineDispatcherProvider, getUserProfileUseCase, globalErrorMapperFactory, 0)
      }
      12 -> {
        val coroutineDispatcherProviderUseCase = provider.get() as CoroutineDispatcherProvider
        val getApprovedUserZalleTorUseCase = provider2.get() as GetApprovedUserZalleTorHasBeenGivenUseCase
        val getLorlazaNotificationsSubscriptionStateUseCase =
          provider3.get() as LorlazaFetcher
        OnboardingFlowUseCase(
          coroutineDispatcherProviderUseCase,
          getApprovedUserZalleTorUseCase,
          getLorlazaNotificationsSubscriptionStateUseCase
        )
      }
      13 -> {
        val coroutineDispatcherProvider = provider.get() as CoroutineDispatcherProvider
        // The authenticated-user flow source comes from slot 2 and the event tracker from slot 3.
        // The dispatcher provider is passed first, matching the constructor order.
        val getAuthenticatedUser = provider2.get() as AuthenticatedUserFlowSource
        val pepperAnalyticsDispatcher = provider3.get() as EventTracker
        LoyaltyViewModel(coroutineDispatcherProvider, getAuthenticatedUser, pepperAnalyticsDispatcher)
      }
      // This and the other worker branches read a Context from slot 1 and WorkerParameters from
      // slot 2, the two arguments a WorkManager ListenableWorker needs. Each adds one use case
      // from slot 3.
      14 -> {
        val context = provider.get() as Context
        val workerParameters = provider2.get() as WorkerParameters
        val sendEventUseCase = provider3.get() as AuthenticationActionListener
        AnalyticsEventTransmissionWorker(context, workerParameters, sendEventUseCase)
      }
      15 -> {
        val getSaveButtonReminderOnboardingDisplayedUseCase =
          provider.get() as SaveReminderOnboardingUseCase
        val getThreadFullUseCase = provider2.get() as GetThreadTicketDetailFlowUseCase
        val threadRepository = provider3.get() as ThreadRepositoryImpl
        // The reminder store (4th argument) is no slot: built on the thread repository's own database and dispatchers.
        val threads = threadRepository.localDataStore
        // Walks from the repository's localDataStore to reminderCountDao.db and casts it to
        // PepperDatabase to obtain reminderDao(). The cast throws if that DAO's database is of
        // another type. The same data store's client is passed alongside.
        ThreadTicketDetailInteractor(getSaveButtonReminderOnboardingDisplayedUseCase, getThreadFullUseCase, threadRepository,
          ThreadReminderStore((threads.reminderCountDao.db as PepperDatabase).reminderDao(), threads.client))
      }
      16 -> {
        val destinationRetrofitService = provider.get() as DestinationService
        val moshi = provider2.get() as Moshi
        val timeProvider = provider3.get() as TimeProvider
        // The slot order here comes from the three-argument constructor. For id 16 it moves the
        // caller's second argument into slot 2 and puts the time provider in slot 3.
        DestinationServiceProvider(destinationRetrofitService, moshi, timeProvider)
      }
      17 -> {
        val destinationRemoteDataStore = provider.get() as DestinationServiceProvider
        val destinationLocalDataStore = provider2.get() as DataSourceHolder
        val pepperPreferencesLocalStore = provider3.get() as ConfigurationStore
        // Takes the DestinationServiceProvider type that branch 16 builds as its remote source. It
        // adds a local data source holder and the configuration store.
        DestinationRepository(destinationRemoteDataStore, destinationLocalDataStore, pepperPreferencesLocalStore)
      }
      18 -> {
        val coroutineDispatcherProvider = provider.get() as CoroutineDispatcherProvider
        val getDestinationFromUrlUseCase = provider2.get() as DestinationResolver
        val getUserProfileUseCase = provider3.get() as GetUserProfileUseCase
        // Combines a destination resolver with the user-profile use case. The dispatcher provider
        // from slot 1 comes first.
        DeepLinkViewModel(coroutineDispatcherProvider, getDestinationFromUrlUseCase, getUserProfileUseCase)
      }
      19 -> {
        val cleanAfterLogOutUseCase = provider.get() as CleanAfterLogOutUseCase
        val isUserAuthenticated = provider2.get() as IsUserAuthenticatedUseCase
        val authenticatedUserRepository = provider3.get() as AuthenticatedUserRepository
        LogOutUseCase(cleanAfterLogOutUseCase, isUserAuthenticated, authenticatedUserRepository)
      }
      20 -> {
        val mssuRepository = provider.get() as SettingsRepository
        val useCaseSemaphore = provider2.get() as UseCaseSemaphore
        val cleanAfterLogInUseCase = provider3.get() as CleanAfterLogInUseCase
        // The argument order differs from the slot order. Slot 2's semaphore is passed first and
        // slot 1's settings repository second, so swapping slots at construction time would not
        // change which argument LogInUseCase receives where.
        LogInUseCase(useCaseSemaphore, mssuRepository, cleanAfterLogInUseCase)
      }
      21 -> {
        val coroutineDispatcherProvider = provider.get() as CoroutineDispatcherProvider
        val buildHorizontalGallery = provider2.get() as CountedItemListBuilder
        val buildGridGallery = provider3.get() as PaddedItemListBuilder
        // Links each GalleryType to its builder. With two distinct keys the map always holds
        // exactly two entries, and mapOf keeps them in insertion order, HORIZONTAL then GRID.
        val map = mapOf(
          GalleryType.HORIZONTAL to buildHorizontalGallery,
          GalleryType.GRID to buildGridGallery
        )
        ImageListMapper(coroutineDispatcherProvider, map)
      }
      22 -> {
        val context = provider.get() as Context
        val workerParameters = provider2.get() as WorkerParameters
        val reportOpenNotificationUseCase = provider3.get() as ReportOpenNotificationUseCase
        // Same shape as the other worker branches, with the open-notification reporting use case
        // as the third dependency.
        SendPressedNotificationOcularEventWorker(context, workerParameters, reportOpenNotificationUseCase)
      }
      23 -> {
        val context = provider.get() as Context
        val workerParameters = provider2.get() as WorkerParameters
        val shareThreadUseCase = provider3.get() as ShareThreadUseCase
        // Same worker shape, with the share-thread use case as the third dependency.
        PostShareThreadWorker(context, workerParameters, shareThreadUseCase)
      }
      24 -> {
        val coroutineDispatcherProvider = provider.get() as CoroutineDispatcherProvider
        val userActivityLocalDataStore = provider2.get()
        val userActivityRemoteDataStore = provider3.get() as ActivityServiceProvider
        UserActivityRepositoryImpl(coroutineDispatcherProvider, userActivityRemoteDataStore)
      }
      25 -> {
        val pepperAnalyticsDispatcher = provider.get() as EventTracker
        val externalScope = provider2.get() as CoroutineScope
        val coroutineDispatcherProvider = provider3.get() as CoroutineDispatcherProvider
        // The event tracker comes from slot 1, an external CoroutineScope from slot 2 and the
        // dispatcher provider from slot 3.
        ZalleTorDependencies(pepperAnalyticsDispatcher, externalScope, coroutineDispatcherProvider)
      }
      26 -> {
        val userZalleTorRepository = provider.get() as UserZalleTorRepository
        val changeStartingTabUseCase = provider2.get() as DefaultPreferencesSetup
        val countryConfigurationProvider = provider3.get() as CountryConfigurationProvider
        UserZalleTorUseCase(userZalleTorRepository)
      }
      27 -> {
        val context = provider.get() as Context
        val workerParameters = provider2.get() as WorkerParameters
        val visitThreadUseCase = provider3.get() as VisitThreadUseCase
        // Same worker shape, with the visit-thread use case as the third dependency.
        PostVisitThreadWorker(context, workerParameters, visitThreadUseCase)
      }
      28 -> {
        val context = provider.get() as Context
        val workerParameters = provider2.get() as WorkerParameters
        val isUserAuthenticatedUseCase = provider3.get() as IsUserAuthenticatedUseCase
        // Same worker shape, with the authentication-check use case as the third dependency.
        PostUserAccountSettingsWorker(context, workerParameters, isUserAuthenticatedUseCase)
      }
      else -> {
        // Fallback for every id not matched above. An unexpected selector therefore still builds a
        // SyncConfigWorker, and fails with a ClassCastException only if the slots do not hold a
        // Context, WorkerParameters and PepperAnalyticsConfigurator.
        val context = provider.get() as Context
        val workerParameters = provider2.get() as WorkerParameters
        val pepperAnalyticsConfigurator = provider3.get() as PepperAnalyticsConfigurator
        SyncConfigWorker(context, workerParameters, pepperAnalyticsConfigurator)
      }
    }
  }

  /**
   * Selector-1 shortcut. The time provider is fixed to the shared static factory, so only the DAO
   * factory and the pixel-event service vary.
   */
  public constructor(
    analyticsDaoFactory: AnalyticsDaoFactory,
    trackingPixelEventRetrofitServiceProvider: Provider<*>,
  ) {
    this.id = 1
    this.provider = StaticFactories.timeProviderFactory
    this.provider2 = analyticsDaoFactory
    this.provider3 = trackingPixelEventRetrofitServiceProvider
  }

  /**
   * Selector-6 shortcut. repositoryFactory goes into slot 3 and its get() result is cast to
   * RepositoryBundle, so it must be a selector-1 instance or another factory yielding that type.
   */
  public constructor(
    sendEventUseCaseProvider: Provider<*>,
    repositoryFactory: ProviderFactory,
  ) {
    this.id = 6
    this.provider = StaticFactories.timeProviderFactory
    this.provider2 = sendEventUseCaseProvider
    this.provider3 = repositoryFactory
  }

  /**
   * Selector-9 shortcut. The scheduler factory and configuration store come from the caller, and
   * slot 3 is the shared time provider factory.
   */
  public constructor(
    configurationSyncSchedulerFactory: ConfigurationSyncSchedulerFactory,
    pepperSharedPreferencesWrapperBridgeProvider: Provider<*>,
  ) {
    this.id = 9
    this.provider = configurationSyncSchedulerFactory
    this.provider2 = pepperSharedPreferencesWrapperBridgeProvider
    this.provider3 = StaticFactories.timeProviderFactory
  }

  /**
   * Selector-26 shortcut. The caller supplies the repository and preference-setup providers, and
   * slot 3 is the static country-configuration factory.
   */
  public constructor(
    userZalleTorRepositoryFactory: UserZalleTorRepositoryFactory,
    changeStartingTabUseCaseProvider: Provider<*>,
  ) {
    this.id = 26
    this.provider = userZalleTorRepositoryFactory
    this.provider2 = changeStartingTabUseCaseProvider
    this.provider3 = StaticFactories.countryConfigurationProviderFactory
  }

  /**
   * Selector-21 shortcut. Only the dispatcher provider varies, and both gallery builders come from
   * GalleryFactories. Every instance made this way therefore draws its builders from the same two
   * providers.
   */
  public constructor(coroutineDispatcherProviderProvider: Provider<*>) {
    this.id = 21
    this.provider = coroutineDispatcherProviderProvider
    this.provider2 = GalleryFactories.buildHorizontalGalleryFactory
    this.provider3 = GalleryFactories.buildGridGalleryFactory
  }

  /**
   * Selector-7 shortcut. The caller supplies the session use case and the session repository
   * factory, and slot 3 is the shared time provider.
   */
  public constructor(
    getAnalyticSessionUseCaseProvider: Provider<*>,
    analyticSessionRepositoryFactory: AnalyticSessionRepositoryFactory,
  ) {
    this.id = 7
    this.provider = getAnalyticSessionUseCaseProvider
    this.provider2 = analyticSessionRepositoryFactory
    this.provider3 = StaticFactories.timeProviderFactory
  }

  /**
   * Selector-10 shortcut. The caller supplies the OkHttp client and the primary converter factory,
   * and the JSON string converter factory is fixed in slot 3.
   */
  public constructor(
    okHttpClientProvider: Provider<*>,
    converterFactoryProvider: ConverterFactoryProvider,
  ) {
    this.id = 10
    this.provider = okHttpClientProvider
    this.provider2 = converterFactoryProvider
    this.provider3 = StaticFactories.jsonConverterFactoryFactory
  }

  /**
   * Selector-11 shortcut. The caller supplies the dispatchers and the user-profile use case
   * factory, and the error-handler factory is fixed in slot 3.
   */
  public constructor(
    coroutineDispatcherProviderProvider: Provider<*>,
    getUserProfileUseCaseFactory: GetUserProfileUseCaseFactory,
  ) {
    this.id = 11
    this.provider = coroutineDispatcherProviderProvider
    this.provider2 = getUserProfileUseCaseFactory
    this.provider3 = StaticFactories.globalErrorMapperFactoryFactory
  }

  /**
   * Chooses the middle slot by id. Example: id 16 with (service, moshi) yields slots service,
   * moshi, time provider, matching the DestinationService, Moshi and TimeProvider casts in get().
   * Id 5 with (dispatchers, preferences) yields dispatchers, time provider, preferences, matching
   * branch 5.
   */
  public constructor(
    provider: Provider<*>,
    provider3: Provider<*>,
    id: Int,
  ) {
    this.id = id
    when (id) {
      5 -> {
        this.provider = provider
        this.provider2 = StaticFactories.timeProviderFactory
        this.provider3 = provider3
      }
      16 -> {
        // The second provider is used as the middle dependency here.
        this.provider = provider
        this.provider2 = provider3
        this.provider3 = StaticFactories.timeProviderFactory
      }
      else -> {
        this.provider = provider
        // For every id other than 5 or 16, the caller's two providers land in slots 1 and 3. This
        // path therefore only fits ids whose branch casts slot 2 to the type
        // sharedDependencyFactory produces.
        this.provider2 = StaticFactories.sharedDependencyFactory
        this.provider3 = provider3
      }
    }
  }
}
