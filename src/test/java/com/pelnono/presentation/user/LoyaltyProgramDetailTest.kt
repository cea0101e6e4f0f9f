package com.pelnono.presentation.user

import analytics.AnalyticsConfigHolder
import analytics.events.ClientDeps
import analytics.events.RepositoryBundle
import analytics.events.ServiceHolder
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.AuthenticatedUserRepository
import app.account.session.PepperPreferences
import app.data.TrackingJobRepository
import app.flow2.CoroutineDispatcherProvider
import app.flow3.AnalyticsEventSaver
import app.flow3.RepositoryHolder
import app.flow3.SessionRefresher
import app.flow3.SessionStarter
import app.flow3.StateHolder
import app.home.AppInstanceInfoCache
import app.home.DateFormatterFactory
import app.image.ImageLoaderFactory
import app.model.Authenticated
import app.notification.schedule.WorkManagerHolder
import app.paging2.WallClockMarker
import app.postthread.storedUserRepository
import app.preferences.entity.CounterEntity
import app.privacy.ApprovedTrackersVersionManager
import app.privacy.GetApprovedUserZalleTorUseCase
import app.service.ConsentService
import app.tracking.ConsentChecker
import app.tracking.ConsentViewModel
import app.tracking.EventTracker
import app.tracking.RequestDependencies
import app.tracking.UserIdScrubber
import app.userprofile.PointsAndRewardsLoaded
import app.userprofile.PointsAndRewardsViewModelFactory
import app.welrezo.signing.TrackingPixelEventRetrofitService
import com.pelnono.analytics.database.AnalyticsDatabase
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import command.GlobalCommandHandlerFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import keys.Key
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import privacyconfig.PrivacyChoiceConfigurationProvider
import retrofit2.Retrofit
import usecase.UserRepositoryFlowUseCase
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorLocalStore
import zalletor.ZalleTorUpdater

/** See the loyalty programme: the screen loads the signed-in user's stored tier level and points. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoyaltyProgramDetailTest.App::class)
class LoyaltyProgramDetailTest {
    /** Stands for PepperApplication: injects the screen as AppComponent.injectLoyaltyProgramDetailActivity does. */
    class App : Application(), HasAndroidInjector {
        val prefs by lazy { Room.inMemoryDatabaseBuilder(this, PreferencesDatabase::class.java).allowMainThreadQueries().build() }

        override fun androidInjector() = AndroidInjector<Any> { instance ->
            val dispatchers = CoroutineDispatcherProvider()
            val users = AuthenticatedUserRepository(dispatchers, prefs.authenticatedUserDao())
            (instance as LoyaltyProgramDetailActivity).apply {
                androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
                loyaltyProgramDetailViewModelFactory = PointsAndRewardsViewModelFactory(
                    dispatchers, UserRepositoryFlowUseCase(storedUserRepository(this@App, prefs)), idleEventTracker(this@App, prefs))
                imageRequestProviderFactory = ImageLoaderFactory(this@App)
                dateFormatterFactory = DateFormatterFactory()
                appInstanceInfoCache = AppInstanceInfoCache(users, CoroutineScope(Job()), AnonymousUserPreferencesLocalDataStore(dispatchers, prefs.anonymousUserDataDao()))
                globalCommandHandlerFactory = GlobalCommandHandlerFactory()
            }
        }
    }

    @Test
    fun loadsTheStoredLoyaltyProgramme() {
        val app = RuntimeEnvironment.getApplication() as App
        app.prefs.authenticatedUserDao().insertUsers(
            listOf(
                Key.ACCESS_TOKEN to "token", Key.ACCESS_TOKEN_SECRET to "secret", Key.USER_ID to "42", Key.NAME to "dealhunter",
                Key.LOYALTY_PROGRAM_CURRENT_TIER_LEVEL to "2", Key.LOYALTY_PROGRAM_POINTS_TO_NEXT_TIER_LEVEL to "90",
                Key.LOYALTY_PROGRAM_ADVANCEMENT_TO_NEXT_TIER_LEVEL_PERCENT to "70", Key.LOYALTY_PROGRAM_IS_TIER_LEVEL_ABOUT_TO_BE_LOST to "false",
                Key.LOYALTY_PROGRAM_POINTS_TO_KEEP_TIER_LEVEL to "0", Key.LOYALTY_PROGRAM_TOTAL_POINTS to "310",
                Key.LOYALTY_PROGRAM_HELPFUL_COMMENTS_POINTS to "200", Key.LOYALTY_PROGRAM_HOT_THREADS_POINTS to "110",
            ).map { (key, value) -> CounterEntity(key, value) }
        )

        val activity = Robolectric.buildActivity(LoyaltyProgramDetailActivity::class.java).setup().get()
        val loaded = runBlocking { withTimeout(5_000) { activity.viewModel.uiState.first { it.viewState is PointsAndRewardsLoaded } } }

        val program = ((loaded.viewState as PointsAndRewardsLoaded).user as Authenticated).loyaltyProgram!!
        assertEquals(310, program.totalPoints)
        assertEquals(2, program.currentTierLevel.level)
    }
}

/** The app's EventTracker (as EventTrackerTest builds it) on a cancelled scope: the screen's events are dropped. */
internal fun idleEventTracker(context: Context, prefs: PreferencesDatabase): EventTracker {
    val clock = WallClockMarker()
    val dispatchers = CoroutineDispatcherProvider()
    val scope = CoroutineScope(Job().apply { cancel() })
    val db = Room.inMemoryDatabaseBuilder(context, AnalyticsDatabase::class.java).build()
    val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
    WorkManagerTestInitHelper.initializeTestWorkManager(context)
    val bundle = RepositoryBundle(clock, db.eventDao(), retrofit.create(TrackingPixelEventRetrofitService::class.java))
    val session = ClientDeps(db.eventDao(), dispatchers)
    val saver = AnalyticsEventSaver(clock, bundle, AnalyticsConfigHolder(WorkManagerHolder(WorkManager.getInstance(context))),
        SessionStarter(session), SessionRefresher(StateHolder(session, scope, dispatchers), session, clock))
    val preferences = PepperPreferences(context)
    val scrubber = UserIdScrubber(dispatchers, "http://localhost/pixel", preferences, ConsentViewModel(scope, dispatchers, null, null))
    val store = ZalleTorLocalStore(prefs.userPrivacyChoicesDao(), context.getSharedPreferences("consent", 0))
    val privacy = PrivacyChoiceConfigurationProvider()
    val choices = ApprovedTrackersVersionManager(UserZalleTorRepository(privacy, store), privacy, clock, scope, ZalleTorUpdater(store))
    val checker = ConsentChecker(GetApprovedUserZalleTorUseCase(choices), TrackingJobRepository(ConsentService(), retrofit.create(welrezo.WelrezoEventRetrofitService::class.java)),
        RepositoryHolder(ServiceHolder(db.configurationDao())), ConsentService())
    return EventTracker(scope, dispatchers, saver, scrubber, checker, RequestDependencies(dispatchers, clock, preferences))
}
