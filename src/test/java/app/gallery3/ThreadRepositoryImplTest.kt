package app.gallery3

import android.app.Application
import androidx.room.Room
import android.app.AlarmManager
import app.account.session.PendingIntentIdRepository
import app.account.session.PendingIntentIdStore
import com.pelnono.network.apirepresentation.CriteriaApiRepresentation
import org.junit.After
import org.robolectric.Shadows.shadowOf
import reminder.ReminderFetcher
import reminder.ThreadReminderScheduler
import app.injection.ReminderHandler
import app.notification.NotificationHelper
import reminder.ThreadReminderParams
import reminder.ThreadReminderServices
import reminder.ThreadReminderStore
import app.analytics.AnalyticsEventKey
import app.entity.ThreadReminderEntity
import app.forum.GetThreadTicketDetailFlowUseCase
import app.forum.SaveReminderOnboardingUseCase
import app.forum.ThreadTicketDetailInteractor
import app.ids.LongId
import kotlinx.coroutines.flow.first
import apiserver.PepperApiServer
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.AuthenticatedUserRepository
import app.api.ApiEndpoints
import app.common.user.PepperThread
import app.database.DataSourceRepository
import app.database.LorlazaRepository
import app.feed3.IncludeCountersValueBuilder
import app.flow2.CoroutineDispatcherProvider
import app.network.api.AuthApi
import app.network.api.ThreadRemoteDataStoreImpl
import app.network.api.ThreadService
import app.paging2.Success
import app.paging2.WallClockMarker
import app.preferences.entity.CounterEntity
import app.richcontent.RichContentParsingHelper
import app.common.user.RegularThread
import app.wrappers.ThreadFeatureProvider
import com.pelnono.database.PepperDatabase
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import formatting.NumberFormatter
import keys.Key
import kotlinx.coroutines.runBlocking
import model.keyed.DealParams
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The thread repository as DependencyFactory2.createThreadSyncRepository builds it, against the API replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = PepperApiServer.start(0).also { System.setProperty(ApiEndpoints.SETTING, it.baseUrl()) }
    private var token: String? = null
    private val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
        .add(CriteriaApiRepresentationJsonAdapter()).build()
    private val retrofit = Retrofit.Builder().baseUrl(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "OAuth oauth_token=\"$it\"").build() } ?: request)
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(moshi)).addConverterFactory(JsonStringConverterFactory()).build()
    private val prefsDb = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).allowMainThreadQueries().build()
    private val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
    private val dispatchers = CoroutineDispatcherProvider()
    private val users = AuthenticatedUserRepository(dispatchers, prefsDb.authenticatedUserDao())
    private val clock = WallClockMarker()
    private val repository = ThreadRepositoryImpl(
        ThreadRemoteDataStoreImpl(retrofit.create(ThreadService::class.java), moshi, clock, users, object : NumberFormatter {},
            IncludeCountersValueBuilder(users), ThreadFeatureProvider(RichContentParsingHelper(context))),
        DataSourceRepository(dispatchers, clock, db.threadListDao(), db.criteriaThreadListInfoDao(), db.entityLoaderDao(),
            db.threadCleanupDao(), db.threadRelationsDao(), db.bannerDao(), db.countStatementDao(), db.reminderCountDao(),
            db.changeCountDao(), db.searchHistoryDao(), db.searchSuggestionDisplayDao(), db.bannerMaintenanceDao(),
            db.threadGroupDao(), db.threadDetailsDao(), db.groupDao(), db.threadDao2(), db.destinationDao(), db.richContentDao2(),
            db.threadMetadataDao(), db.daoRegistry(), db.userFullMetaDao(), db.itemDao(), db.richContentDao(), db.disclaimerDao(),
            db.threadEventDao(), db.additionalInfoDao(), db.updateDao(), db.trackerDao(), db.transactionWriter(),
            db.itemRepository(), db.voucherLabelStore(), null, db.headerBannerMetaDao(), db.feedItemDao(), db.statisticsDao()),
        LorlazaRepository(dispatchers, db.userProfileDao(), db.userFullMetaDao(), db.userBadgeDao(), null, db.itemDao(), null,
            null, null, null, null, null, null, null, db.syncDaoHolder(), null, clock),
        AnonymousUserPreferencesLocalDataStore(dispatchers, prefsDb.anonymousUserDataDao()),
        dispatchers,
    )

    @After
    fun tearDown() {
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
        db.close()
        prefsDb.close()
    }

    /** A signed-in user posts a deal; the API keeps it and the app stores it. */
    @Test
    fun postedDealIsKeptByTheApiAndStored() = runBlocking {
        val signedIn = retrofit.create(AuthApi::class.java).signUpOrLogin(false, "login", "dealhunter@deals.example", null, "secret1",
            null, null, null, null, null, "{}").execute().body()!!.data.screenInformation!!.user!!
        token = signedIn.accessToken!!.token
        prefsDb.authenticatedUserDao().insertUsers(listOf(CounterEntity(Key.ACCESS_TOKEN, token!!),
            CounterEntity(Key.ACCESS_TOKEN_SECRET, signedIn.accessToken.tokenSecret), CounterEntity(Key.USER_ID, signedIn.id.toString())))
        val deal = DealParams("19.99", true, null, "39.99", null, "form-1", 1L, "Half-price kettle", "A kettle for half its price.",
            emptyList<Any?>(), null, "https://shop.example/kettle", 0L, 0L, false, false, null, null, null, emptyList<Any?>())

        val posted = repository.postThread(deal)

        assertTrue(posted.toString(), posted is Success)
        val thread = ((posted as Success).value as Pair<*, *>).first as PepperThread
        val kept = retrofit.create(ThreadService::class.java).getThread(thread.id).execute().body()!!.data
        assertEquals("Half-price kettle", kept.title)
        val stored = (repository.getLocalThread(thread.id) as Success).value as RegularThread
        assertEquals("Half-price kettle", stored.title)
        assertEquals(signedIn.id, stored.user.id)
    }

    /** A reminder for a thread the repository fetched: its alarm is set and the reminder stored. */
    @Test
    fun reminderForAFetchedThreadIsScheduledAndStored() = runBlocking {
        val hot = CriteriaApiRepresentation(null, "hot", null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        val thread = retrofit.create(ThreadService::class.java).listThreads(null, hot, false, 20, null, null, null).execute().body()!!.data.first()
        assertEquals(Success(1), repository.fetchThread(thread.id))
        val scheduler = ThreadReminderScheduler(context, NotificationHelper(context),
            ReminderHandler(db.itemDao(), db.androidTemplateNotificationDao(), WallClockMarker(), context, dispatchers))
        val reminders = ReminderFetcher(ThreadReminderServices(scheduler, ThreadReminderStore(db.reminderDao(), dispatchers)),
            repository, PendingIntentIdRepository(PendingIntentIdStore(context, dispatchers), dispatchers))
        val at = System.currentTimeMillis() + 3_600_000

        assertEquals(Success(Unit), reminders.fetchReminder(ThreadReminderParams(thread.id, at)))

        assertEquals(at, shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.triggerAtTime)
        val stored = db.reminderDao().reminders(thread.id)!!
        assertEquals(at, stored.dateInMilliseconds)
        assertEquals(thread.title, stored.threadTitle)
    }

    /** A visit of a live thread whose reminder is set counts towards the save-button reminder onboarding. */
    @Test
    fun visitOfAThreadWithASetReminderIsCounted() = runBlocking {
        val hot = CriteriaApiRepresentation(null, "hot", null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        val thread = retrofit.create(ThreadService::class.java).listThreads(null, hot, false, 20, null, null, null).execute().body()!!.data.first()
        val store = ThreadReminderStore(db.reminderDao(), dispatchers)
        store.save(ThreadReminderEntity(thread.id, System.currentTimeMillis() + 3_600_000, thread.title, 1L, null, null, null, 1))

        ThreadTicketDetailInteractor(SaveReminderOnboardingUseCase(repository), GetThreadTicketDetailFlowUseCase(repository), repository,
            store)(LongId(thread.id))

        assertEquals("1", repository.anonymousUserPreferencesLocalDataStore.notificationRepository
            .observe(AnalyticsEventKey.SAVE_BUTTON_REMINDER_ONBOARDING_THREAD_VISIT_COUNT).first())
    }
}
