package app.gallery3

import android.app.Application
import androidx.room.Room
import apiserver.PepperApiServer
import app.account.session.AnalyticsHolder
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.AuthenticatedUserRepository
import app.api.ApiEndpoints
import app.database.DataSourceRepository
import app.feed3.IncludeCountersValueBuilder
import app.flow2.CoroutineDispatcherProvider
import app.model.ExplorationCriteriaTab
import app.model.PagingParametersOld
import app.network.api.ThreadRemoteDataStoreImpl
import app.network.api.ThreadService
import app.network.api.fetchThreadList
import app.paging2.Success
import app.paging2.WallClockMarker
import app.richcontent.RichContentParsingHelper
import app.threads.list.ThreadList
import app.wrappers.ThreadFeatureProvider
import com.pelnono.database.PepperDatabase
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import exploration.Criteria2
import formatting.NumberFormatter
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.PreferencesContext
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The Home feed's list repository as DependencyFactory2.createThreadRepository builds it, against the API replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = PepperApiServer.start(0).also { System.setProperty(ApiEndpoints.SETTING, it.baseUrl()) }
    private val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
        .add(CriteriaApiRepresentationJsonAdapter()).build()
    private val retrofit = Retrofit.Builder().baseUrl(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"))
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create(moshi))
        .addConverterFactory(JsonStringConverterFactory()).build()
    private val prefsDb = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).allowMainThreadQueries().build()
    private val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
    private val dispatchers = CoroutineDispatcherProvider()
    private val users = AuthenticatedUserRepository(dispatchers, prefsDb.authenticatedUserDao())
    private val clock = WallClockMarker()
    private val remote = ThreadRemoteDataStoreImpl(retrofit.create(ThreadService::class.java), moshi, clock, users,
        object : NumberFormatter {}, IncludeCountersValueBuilder(users), ThreadFeatureProvider(RichContentParsingHelper(context)))
    private val repository = ThreadRepository(
        remote,
        DataSourceRepository(dispatchers, clock, db.threadListDao(), db.criteriaThreadListInfoDao(), db.entityLoaderDao(),
            db.threadCleanupDao(), db.threadRelationsDao(), db.bannerDao(), db.countStatementDao(), db.reminderCountDao(),
            db.changeCountDao(), db.searchHistoryDao(), db.searchSuggestionDisplayDao(), db.bannerMaintenanceDao(),
            db.threadGroupDao(), db.threadDetailsDao(), db.groupDao(), db.threadDao2(), db.destinationDao(), db.richContentDao2(),
            db.threadMetadataDao(), db.daoRegistry(), db.userFullMetaDao(), db.itemDao(), db.richContentDao(), db.disclaimerDao(),
            db.threadEventDao(), db.additionalInfoDao(), db.updateDao(), db.trackerDao(), db.transactionWriter(),
            db.itemRepository(), db.voucherLabelStore(), null, db.headerBannerMetaDao(), db.feedItemDao(), db.statisticsDao()),
        AnalyticsHolder(PreferencesContext(context, Provider { null })),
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

    /** Home feed: the hot list is fetched from the API, stored under its criteria and read back hottest first. */
    @Test
    fun hotListIsFetchedStoredAndReadBack() = runBlocking {
        val hot = Criteria2(tab = ExplorationCriteriaTab.HOT)

        val fetched = repository.fetchThread(hot, PagingParametersOld(sortValue = ""))

        assertEquals(Success(false), fetched)
        val api = ((remote.fetchThreadList(hot, null, null) as Success).value as ThreadList).threads
        val stored = db.threadListDao().getCriteriaThreadList(hot.summary).first()
        assertTrue(api.isNotEmpty())
        assertEquals(api.map { it.thread.id }, stored.map { it.thread.id })
        assertEquals(api.map { it.thread.title }, stored.map { it.thread.title })
    }
}
