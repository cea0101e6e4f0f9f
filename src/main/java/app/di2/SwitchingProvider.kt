/*
 * Builds one of thirty kinds of object on demand: the integer id fixed at construction picks a
 * branch of get(), and that branch reads both stored providers and feeds their values to a
 * constructor, a builder or a static factory. The three shorter constructors fill the id and the
 * second provider from ProviderKeys, so their callers supply at most one provider. No instance is
 * kept between calls, so each get() calls the providers again and builds a new result. Every
 * branch casts provider values without checking them, so the id and the provider pair must be
 * chosen together, or get() fails with ClassCastException.
 */
package app.di2

import app.logout.UpdatePushTokenUseCase as LogOutDeviceSync
import app.logout.LogOutUseCase
import analytics2.AnalyticsDependencies
import android.content.Context
import android.preference.PreferenceManager
import bridge.CleanAfterLogInBridge
import bridge.TemplateNotificationHandler
import app.session.SessionChecker
import com.pelnono.database.PepperDatabase
import com.pelnono.database.migration.MigrationFrom26To27
import com.pelnono.database.migration.MigrationFrom27To28
import com.pelnono.database.migration.MigrationFrom28To29
import com.pelnono.database.migration.MigrationFrom29To30
import com.pelnono.database.migration.MigrationFrom30To31
import com.pelnono.database.migration.MigrationFrom31To32
import com.pelnono.database.migration.MigrationFrom32To33
import com.pelnono.database.migration.MigrationFrom33To34
import com.pelnono.database.migration.MigrationFrom34To35
import com.pelnono.database.migration.MigrationFrom35To36
import com.pelnono.database.migration.MigrationFrom36To37
import com.pelnono.database.migration.MigrationFrom37To38
import com.pelnono.database.migration.MigrationFrom38To39
import com.pelnono.database.migration.MigrationFrom39To40
import com.pelnono.database.migration.MigrationFrom40To41
import com.pelnono.database.migration.MigrationFrom41To42
import com.pelnono.database.migration.MigrationFrom42To43
import com.pelnono.database.migration.MigrationFrom43To44
import com.pelnono.database.migration.MigrationFrom44To45
import com.pelnono.database.migration.MigrationFrom45To46
import com.pelnono.database.migration.MigrationFrom46To47
import com.pelnono.database.migration.MigrationFrom47To48
import com.pelnono.database.migration.MigrationFrom48To49
import com.pelnono.database.migration.MigrationFrom49To50
import com.pelnono.database.migration.MigrationFrom50To51
import com.pelnono.database.migration.MigrationFrom51To52
import com.pelnono.database.migration.MigrationFrom52To53
import com.pelnono.database.migration.MigrationFrom53To54
import com.pelnono.database.migration.MigrationFrom54To55
import com.pelnono.database.migration.MigrationFrom55To56
import com.pelnono.database.migration.MigrationFrom56To57
import com.pelnono.database.migration.MigrationFrom57To58
import com.pelnono.database.migration.MigrationFrom58To59
import com.pelnono.database.migration.MigrationFrom59To60
import com.pelnono.database.migration.MigrationFrom60To61
import com.pelnono.database.migration.MigrationFrom61To62
import com.pelnono.database.migration.MigrationFrom62To63
import com.pelnono.database.migration.MigrationFrom63To64
import com.pelnono.database.migration.MigrationFrom64To65
import com.pelnono.database.migration.MigrationFrom65To66
import com.pelnono.database.migration.MigrationFrom66To67
import com.pelnono.database.migration.MigrationFrom67To68
import com.pelnono.database.migration.MigrationFrom68To69
import com.pelnono.database.migration.MigrationFrom69To70
import com.pelnono.database.migration.MigrationFrom70To71
import com.pelnono.database.migration.MigrationFrom71To72
import com.pelnono.database.migration.MigrationFrom72To73
import com.pelnono.database.migration.MigrationFrom73To74
import com.pelnono.database.migration.MigrationFrom74To75
import com.pelnono.database.migration.MigrationFrom75To76
import com.pelnono.database.migration.MigrationFrom76To77
import com.pelnono.database.migration.MigrationFrom77To78
import com.pelnono.database.migration.MigrationFrom78To79
import com.pelnono.database.migration.MigrationFrom79To80
import com.pelnono.database.migration.MigrationFrom80To81
import com.pelnono.database.migration.MigrationFrom81to82
import com.pelnono.database.migration.MigrationFrom82to83
import app.comments.di.RetrofitServiceFactory
import app.continuation2.PostDeviceUseCase
import app.content.contracts.WelrezoConfigurationProvider
import app.coroutine2.DeviceRepositoryImpl
import country.CountryConfigurationProvider
import app.data.cursor.PepperDatabaseCallback
import app.torvera.DealsViewModel
import cylelia.ScreenEventLogger
import dispatch.AnalyticsDispatcherProvider
import app.flow2.CoroutineDispatcherProvider
import analytics.events.ClientDeps
import coroutine.flow.PepperPreferencesStore
import coroutine.flow.PepperSettingsRepository
import app.gallery3.GalleryUploadRepository
import app.holder2.ValueHolder
import app.state.ImageResizer
import account.cleanup.AuthenticatedUserFlowSource
import account.cleanup.LogInCleanup
import logout.LogoutViewModel
import app.mapper.LorlazaHomeMapper
import mapper.DealbotMessageMapper
import app.mapper.LorlazaSubscriptionStatusMapper
import app.mapper.MssuMapper
import app.mapper.ScreenInformationMapper
import app.mapper.ValidationRulesMapper
import navigation.StartFlowUseCase as MssuNavigationUseCase
import navigation.AdditionalScreenNavigator as MssuUseCase
import navigation.ScreenNavigator
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.network.BririniaHeaderInterceptor
import app.network.PepperSigningInterceptor
import app.network.UserAgentInterceptor
import app.paging2.Marker
import app.deal.post.ImageGalleryTracker
import preferences.ConfigurationStore
import preferences.PreferencesContext
import app.reorder.ImageListMapper
import app.reorder.SubmissionFormGalleryUseCase
import app.usecase.UseCaseSemaphore
import app.account.session.AuthenticatedUserRepository
import app.account.session.PendingIntentIdStore
import app.account.session.PepperDefaults
import app.account.session.PepperPreferences
import app.welrezo.signing.HmacSigningInterceptor
import app.sponsored2.GetDiscussionListUseCase
import app.database.tasks.AnalyticsDao
import app.store.BririniaStore as MascotcardLocalDataStore
import app.ui.actions.TemplateNotificationDisplayer
import presentation.threadlist.FeedViewModelFactory
import app.tracking.EventTracker
import usecase.UserRepositoryFlowUseCase
import app.usecase.UserRepositoryImpl
import okhttp3.OkHttpClient
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer
import app.worker.AppWorkerFactory

/**
 * Builds one of several dependencies, chosen by [providerId], from two underlying providers.
 */
class SwitchingProvider : dagger.internal.Factory<Any> {
    /**
     * Source of the value each branch reads first; its expected type depends entirely on
     * providerId, for example Context for ids 2, 3, 13 and 22, but WorkManager for id 1.
     */
    val firstDependency: javax.inject.Provider<*>
    /**
     * Source of the value each branch reads second; for id 5 this provider itself is handed on
     * rather than its value.
     */
    val secondDependency: javax.inject.Provider<*>
    /**
     * Selects the branch of get(); ids 0 to 28 each have their own branch, and every other value,
     * negative ones included, falls to the final branch.
     */
    val providerId: Int

    /**
     * General form: the caller supplies both providers and the id, so it alone must make the
     * provider types match what the branch for i casts to.
     */
    constructor(factory: dagger.internal.Provider<*>, instanceProvider: dagger.internal.Provider<*>, i: Int) {
        this.providerId = i
        this.firstDependency = factory
        this.secondDependency = instanceProvider
    }

    /**
     * Fixes id 1 and pairs the given factory with ProviderKeys.provider7, so get() returns
     * AnalyticsDependencies and casts provider7's value to Marker.
     */
    constructor(factory: dagger.internal.Provider<*>) {
        this.providerId = 1
        this.firstDependency = factory
        this.secondDependency = ProviderKeys.provider7
    }

    /**
     * Fixes id 19, so get() casts the factory's value to ValueHolder and ProviderKeys.provider8's
     * value to CountryConfigurationProvider before building a SessionChecker.
     */
    constructor(factory: RetrofitServiceFactory) {
        this.providerId = 19
        val countryConfigurationProvider = ProviderKeys.provider8
        this.firstDependency = factory
        this.secondDependency = countryConfigurationProvider
    }

    /**
     * Id-only form: only id 8 gets a dedicated provider pair; any other id, including 1 or 19, is
     * paired with the ProviderKeys defaults rather than the pairs the dedicated constructors use.
     */
    constructor(i: Int) {
        this.providerId = i
        when (i) {
            // For SwitchingProvider(8), get() builds HmacSigningInterceptor from provider7's value
            // as Marker and provider2's value as WelrezoConfigurationProvider, the same pair of
            // keys the branch for id 8 expects.
            8 -> {
                val timeProvider = ProviderKeys.provider7
                val welrezoConfigurationProvider = ProviderKeys.provider2
                this.firstDependency = timeProvider
                this.secondDependency = welrezoConfigurationProvider
            }
            else -> {
                val defaultFirstProvider = ProviderKeys.defaultFirstProvider
                val defaultSecondProvider = ProviderKeys.defaultSecondProvider
                this.firstDependency = defaultFirstProvider
                this.secondDependency = defaultSecondProvider
            }
        }
    }

    /**
     * Resolves dependencies lazily: nothing is fetched until this call, and each branch except id
     * 5 calls firstProvider.get() before secondProvider.get(), so a provider with side effects
     * sees that order on every call.
     */
    override fun get(): Any {
        // Reading the fields into locals before the switch means every branch uses the same pair
        // even though the fields are never reassigned.
        val secondProvider = this.secondDependency
        val firstProvider = this.firstDependency
        when (this.providerId) {
            0 -> {
                val analyticsDao = firstProvider.get() as AnalyticsDao
                val coroutineDispatcherProvider = secondProvider.get() as CoroutineDispatcherProvider
                return ClientDeps(analyticsDao, coroutineDispatcherProvider)
            }

            1 -> {
                val workManager = firstProvider.get() as WorkManager
                val timeProvider = secondProvider.get() as Marker
                return AnalyticsDependencies(workManager, timeProvider)
            }

            2 -> {
                val context = firstProvider.get() as Context
                val dispatcherProvider = secondProvider.get() as CoroutineDispatcherProvider
                return PendingIntentIdStore(context, dispatcherProvider)
            }

            3 -> {
                val context = firstProvider.get() as Context
                val coroutineDispatcherProvider = secondProvider.get() as CoroutineDispatcherProvider
                // externalCacheDir is passed through as-is; Android returns null for it when
                // shared storage is unavailable, so ImageResizer receives whatever the platform
                // reports at this call.
                return ImageResizer(context.externalCacheDir, coroutineDispatcherProvider)
            }

            4 -> {
                val context = firstProvider.get() as Context
                val coroutineDispatcherProvider = secondProvider.get() as CoroutineDispatcherProvider
                val pepperDefaults = PepperDefaults()
                PreferenceManager.getDefaultSharedPreferences(context)
                return pepperDefaults
            }

            // Unlike every other branch, only the first provider is resolved here; the second is
            // given as a Provider so PreferencesContext can ask it for a value later, or never.
            5 -> {
                val context = firstProvider.get() as Context
                return PreferencesContext(context, secondProvider)
            }

            6 -> {
                val lorlazaSubscriptionStatusApiRepresentationMapper =
                    firstProvider.get() as LorlazaSubscriptionStatusMapper
                val lorlazaMessageApiRepresentationMapper = secondProvider.get() as DealbotMessageMapper
                return LorlazaHomeMapper(
                    lorlazaSubscriptionStatusApiRepresentationMapper,
                    lorlazaMessageApiRepresentationMapper
                )
            }

            // Example: with id 7, a ScreenInformationMapper from the first provider and a
            // ValidationRulesMapper from the second become the two arguments of MssuMapper in that
            // order.
            7 -> {
                val screenInformationApiRepresentationMapper =
                    firstProvider.get() as ScreenInformationMapper
                val validationRulesApiRepresentationMapper = secondProvider.get() as ValidationRulesMapper
                return MssuMapper(
                    screenInformationApiRepresentationMapper,
                    validationRulesApiRepresentationMapper
                )
            }

            8 -> {
                val timeProvider = firstProvider.get() as Marker
                val welrezoConfigurationProvider =
                    secondProvider.get() as WelrezoConfigurationProvider
                return HmacSigningInterceptor(timeProvider, welrezoConfigurationProvider)
            }

            9 -> {
                val bririniaLocalDataStore =
                    firstProvider.get() as MascotcardLocalDataStore
                val pepperSharedPreferencesWrapperBridge = secondProvider.get() as ConfigurationStore
                return BririniaHeaderInterceptor(bririniaLocalDataStore, pepperSharedPreferencesWrapperBridge)
            }

            // Consumer key and secret arrive as plain strings from the two providers, so their
            // order matters: swapping the providers would sign with the secret as the key.
            10 -> {
                val consumerKey = firstProvider.get() as String
                val consumerSecret = secondProvider.get() as String
                return OkHttpOAuthConsumer(consumerKey, consumerSecret)
            }

            // Consumes the OkHttpOAuthConsumer that id 10 produces, if the first provider is wired
            // to such an instance, together with the stored user data source.
            11 -> {
                val okHttpOAuthConsumer = firstProvider.get() as OkHttpOAuthConsumer
                val authenticatedUserPreferencesLocalDataStore =
                    secondProvider.get() as AuthenticatedUserRepository
                return PepperSigningInterceptor(okHttpOAuthConsumer, authenticatedUserPreferencesLocalDataStore)
            }

            // OkHttp runs application interceptors in the order they are added, so the user agent
            // interceptor sees each request before HmacSigningInterceptor does, and the signer
            // works on the request with that header already applied.
            12 -> {
                val userAgentHeaderInterceptor =
                    firstProvider.get() as UserAgentInterceptor
                val hmacSigningInterceptor =
                    secondProvider.get() as HmacSigningInterceptor
                val builder = OkHttpClient.Builder()
                builder.addInterceptor(userAgentHeaderInterceptor)
                builder.addInterceptor(hmacSigningInterceptor)
                return builder.build()
            }

            // Opens the Room database file pepper_room.db; each get() creates a new database
            // builder and a new RoomDatabase instance.
            13 -> {
                val context = firstProvider.get() as Context
                val pepperDatabaseCallback = secondProvider.get() as PepperDatabaseCallback
                val databaseBuilder = Room.databaseBuilder(
                    context,
                    PepperDatabase::class.java,
                    "pepper_room.db"
                )
                // The migrations form an unbroken chain from schema version 26 to 83, so Room can
                // step an installed database at, say, version 40 up through 41, 42 and onward to
                // 83; adding a schema version means appending the next step here.
                databaseBuilder.addMigrations(
                    *arrayOf(
                        MigrationFrom26To27(), MigrationFrom27To28(), MigrationFrom28To29(),
                        MigrationFrom29To30(),
                        MigrationFrom30To31(), MigrationFrom31To32(), MigrationFrom32To33(),
                        MigrationFrom33To34(),
                        MigrationFrom34To35(), MigrationFrom35To36(), MigrationFrom36To37(),
                        MigrationFrom37To38(),
                        MigrationFrom38To39(), MigrationFrom39To40(), MigrationFrom40To41(),
                        MigrationFrom41To42(),
                        MigrationFrom42To43(), MigrationFrom43To44(), MigrationFrom44To45(),
                        MigrationFrom45To46(),
                        MigrationFrom46To47(), MigrationFrom47To48(), MigrationFrom48To49(),
                        MigrationFrom49To50(),
                        MigrationFrom50To51(), MigrationFrom51To52(), MigrationFrom52To53(),
                        MigrationFrom53To54(),
                        MigrationFrom54To55(), MigrationFrom55To56(), MigrationFrom56To57(),
                        MigrationFrom57To58(),
                        MigrationFrom58To59(), MigrationFrom59To60(), MigrationFrom60To61(),
                        MigrationFrom61To62(),
                        MigrationFrom62To63(), MigrationFrom63To64(), MigrationFrom64To65(),
                        MigrationFrom65To66(),
                        MigrationFrom66To67(), MigrationFrom67To68(), MigrationFrom68To69(),
                        MigrationFrom69To70(),
                        MigrationFrom70To71(), MigrationFrom71To72(), MigrationFrom72To73(),
                        MigrationFrom73To74(),
                        MigrationFrom74To75(), MigrationFrom75To76(), MigrationFrom76To77(),
                        MigrationFrom77To78(),
                        MigrationFrom78To79(), MigrationFrom79To80(), MigrationFrom80To81(),
                        MigrationFrom81to82(),
                        MigrationFrom82to83()
                    )
                )
                // Destructive fallback and the callback are set after the migrations and before
                // build(), so they apply to the built instance.
                databaseBuilder.fallbackToDestructiveMigration()
                // The callback receives Room's lifecycle hooks for the built database, such as
                // creation and opening of the file.
                databaseBuilder.addCallback(pepperDatabaseCallback)
                return databaseBuilder.build()
            }

            // Initializes WorkManager with a custom worker factory and then returns the
            // process-wide instance; WorkManager allows initialize only once per process, so this
            // branch has to run at most once.
            14 -> {
                val context = firstProvider.get() as Context
                val pepperWorkerFactory = secondProvider.get() as AppWorkerFactory
                // The configuration is given the worker factory before the initialization call
                // uses it.
                val configuration = Configuration.Builder().setWorkerFactory(pepperWorkerFactory).build()
                // Initialization has to come before getInstance, since getInstance would otherwise
                // fall back to default setup without this worker factory.
                WorkManager.initialize(
                    context,
                    configuration
                )
                return WorkManager.getInstance(context)
            }

            // LogOutDeviceSync is the import name for UpdatePushTokenUseCase; it receives the
            // device repository and the device-posting use case in provider order.
            15 -> {
                val deviceRepository = firstProvider.get() as DeviceRepositoryImpl
                val postDeviceUseCase = secondProvider.get() as PostDeviceUseCase
                return LogOutDeviceSync(deviceRepository, postDeviceUseCase)
            }

            // Builds LogInCleanup from the preferences store and a CleanAfterLogInBridge, which id
            // 18 can build when the second provider is wired to it.
            16 -> {
                val pepperPreferencesRepository =
                    firstProvider.get() as PepperPreferencesStore
                val cleanAfterLogInBridge = secondProvider.get() as CleanAfterLogInBridge
                return LogInCleanup(pepperPreferencesRepository, cleanAfterLogInBridge)
            }

            // Combines the flow-based user use case and the concrete user repository into
            // AuthenticatedUserFlowSource, keeping provider order as argument order.
            17 -> {
                val isUserAuthenticated = firstProvider.get() as UserRepositoryFlowUseCase
                val authenticatedUserRepository =
                    secondProvider.get() as UserRepositoryImpl
                return AuthenticatedUserFlowSource(
                    isUserAuthenticated,
                    authenticatedUserRepository
                )
            }

            18 -> {
                val context = firstProvider.get() as Context
                val pepperSharedPreferencesWrapper = secondProvider.get() as PepperPreferences
                return CleanAfterLogInBridge(context, pepperSharedPreferencesWrapper)
            }

            19 -> {
                val moneyMessageVisibilityRepository = firstProvider.get() as ValueHolder
                val countryConfigurationProvider =
                    secondProvider.get() as CountryConfigurationProvider
                return SessionChecker(
                    moneyMessageVisibilityRepository,
                    countryConfigurationProvider
                )
            }

            // Argument order is reversed relative to provider order: the logger from the second
            // provider goes first into DealsViewModel, the dispatcher provider second.
            20 -> {
                val coroutineDispatcherProvider = firstProvider.get() as CoroutineDispatcherProvider
                val lorlazaAnalyticsHelper = secondProvider.get() as ScreenEventLogger
                return DealsViewModel(lorlazaAnalyticsHelper, coroutineDispatcherProvider)
            }

            // Dispatcher provider and discussion list use case keep provider order as argument
            // order for FeedViewModelFactory.
            21 -> {
                val coroutineDispatcherProvider = firstProvider.get() as CoroutineDispatcherProvider
                val saveDiscussionListCurrentGroupFilterUseCase =
                    secondProvider.get() as GetDiscussionListUseCase
                return FeedViewModelFactory(
                    coroutineDispatcherProvider,
                    saveDiscussionListCurrentGroupFilterUseCase
                )
            }

            22 -> {
                val context = firstProvider.get() as Context
                val templateNotificationHelper =
                    secondProvider.get() as TemplateNotificationDisplayer
                return TemplateNotificationHandler(context, templateNotificationHelper)
            }

            // LogoutViewModel takes the log out use case first and the dispatcher provider second,
            // matching the provider order.
            23 -> {
                val logOutUseCase = firstProvider.get() as LogOutUseCase
                val coroutineDispatcher = secondProvider.get() as CoroutineDispatcherProvider
                return LogoutViewModel(logOutUseCase, coroutineDispatcher)
            }

            // Ids 24, 25 and 26 read the same two inputs and differ only in the class built:
            // MssuUseCase (the imported AdditionalScreenNavigator), ScreenNavigator and
            // MssuNavigationUseCase (the imported StartFlowUseCase). In all three the semaphore
            // from the second provider is the first argument.
            24 -> {
                val mssuRepository = firstProvider.get() as PepperSettingsRepository
                val useCaseSemaphore = secondProvider.get() as UseCaseSemaphore
                return MssuUseCase(useCaseSemaphore, mssuRepository)
            }

            25 -> {
                val mssuRepository = firstProvider.get() as PepperSettingsRepository
                val useCaseSemaphore = secondProvider.get() as UseCaseSemaphore
                return ScreenNavigator(useCaseSemaphore, mssuRepository)
            }

            26 -> {
                val mssuRepository = firstProvider.get() as PepperSettingsRepository
                val useCaseSemaphore = secondProvider.get() as UseCaseSemaphore
                return MssuNavigationUseCase(useCaseSemaphore, mssuRepository)
            }

            // Wraps the dispatcher provider and the event tracker in AnalyticsDispatcherProvider,
            // keeping provider order as argument order.
            27 -> {
                val coroutineDispatcherProvider = firstProvider.get() as CoroutineDispatcherProvider
                val analyticsDispatcher = secondProvider.get() as EventTracker
                return AnalyticsDispatcherProvider(coroutineDispatcherProvider, analyticsDispatcher)
            }

            // The event tracker that id 27 also consumes is paired here with the gallery upload
            // repository, so one tracker binding can feed both branches.
            28 -> {
                val analyticsDispatcher = firstProvider.get() as EventTracker
                val submissionFormGalleryImageListRepository =
                    secondProvider.get() as GalleryUploadRepository
                return ImageGalleryTracker(
                    analyticsDispatcher,
                    submissionFormGalleryImageListRepository
                )
            }

            else -> {
                // Reached for id 29 and for any id outside 0 to 28, so a wrong id still lands here
                // and fails only when the casts below do not match what the providers return.
                val submissionFormGalleryImageListRepository = firstProvider.get() as GalleryUploadRepository
                val reorderDrareRenGalleryImageUseCase = secondProvider.get() as ImageListMapper
                return SubmissionFormGalleryUseCase(
                    submissionFormGalleryImageListRepository,
                    reorderDrareRenGalleryImageUseCase
                )
            }
        }
    }
}
