package app.comment

import android.app.Application
import androidx.room.Room
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import formatting.NumberFormatter
import app.model.CommentSort
import app.model.outcome.CommentFilter
import app.model.outcome.RegularThreadRequest
import app.network.api.CommentApi
import app.network.api.CommentRemoteDataStoreImpl
import app.network.api.ThreadService
import app.network.api.fetchRegularThreadComments
import app.paging.PagingHeaders
import app.paging2.Success
import app.paging2.WallClockMarker
import app.richcontent.RichContentParsingHelper
import app.usecase.UserFlagsProvider
import app.wrappers.ThreadFeatureProvider
import com.pelnono.database.PepperDatabase
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.network.apirepresentation.CriteriaApiRepresentation
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.CommentRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import zenmevia.CommentListAndAdditionalData

/** A thread's comments read through the comment repository's store, oldest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentListFetchTest {
    @Test
    fun readsAThreadsCommentsThroughTheStore() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
            .add(CriteriaApiRepresentationJsonAdapter()).build()
        val retrofit = Retrofit.Builder().baseUrl(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi)).addConverterFactory(JsonStringConverterFactory()).build()
        val hot = CriteriaApiRepresentation(null, "hot", null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        val threads = retrofit.create(ThreadService::class.java).listThreads(null, hot, false, 20, null, null, null).execute().body()!!.data
        val api = retrofit.create(CommentApi::class.java)
        val pepperDb = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        val store = CommentRemoteDataStoreImpl(api, moshi, WallClockMarker(), UserFlagsProvider { Success(Unit) }, object : NumberFormatter {},
            ThreadFeatureProvider(RichContentParsingHelper(context)))
        val repository = CommentRepository(api, moshi, store, pepperDb.commentDao(),
            app.database.LorlazaRepository(app.flow2.CoroutineDispatcherProvider(), pepperDb.userProfileDao(), pepperDb.userFullMetaDao(),
                pepperDb.userBadgeDao(), null, null, null, null, null, null, null, null, null, null, null, null, null))

        val pages = threads.map { thread ->
            repository.commentRemoteDataStore.fetchRegularThreadComments(RegularThreadRequest(CommentFilter.REGULAR, CommentSort.OLDEST_FIRST, thread.id), false)
        }

        val page = pages.map { (it as Success).value as Pair<*, *> }.first { (it.first as CommentListAndAdditionalData).comments.isNotEmpty() }
        val comments = (page.first as CommentListAndAdditionalData).comments
        assertEquals(comments.map { it.id }.sorted(), comments.map { it.id })
        assertEquals(comments.map { it.id }, page.first.let { it as CommentListAndAdditionalData }.commentListingContext.contextItems.map { it.commentId })
        assertEquals(PagingHeaders::class.java, page.second!!.javaClass)
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
        pepperDb.close()
    }
}
