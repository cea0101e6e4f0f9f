package app.search2

import android.app.Application
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import app.criteria.SearchQuery
import app.display.PlainText
import app.list.StableIdRegistry
import app.network.api.SearchApi
import app.paging2.LoadStatus
import app.paging2.Marker
import app.paging2.Success
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.PostThreadRequestApiRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.adapter.item.RegularSectionItem
import search.adapter.item.SuggestionItem
import java.util.concurrent.TimeUnit

/** The Search tab's suggestions for a typed query, from the API replacement (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSuggestionsTest {
    private lateinit var server: PepperApiServer

    @Before
    fun setUp() {
        server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }

    @Test
    fun typedQuerySuggestsTheMatchingThread() = runBlocking {
        // The adapters the app registers on its Moshi (as ApiReplacementTest).
        val moshi = Moshi.Builder()
            .add(ApiErrorRepresentationJsonAdapterFactory())
            .add(PostThreadRequestApiRepresentationJsonAdapterFactory())
            .add(VoidJsonAdapter())
            .add(RawJsonAdapter())
            .add(CriteriaApiRepresentationJsonAdapter())
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addConverterFactory(JsonStringConverterFactory())
            .build()
        val clock = Marker { unit -> unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) }
        val suggestions = RemoteSearchSuggestionsUseCase(retrofit.create(SearchApi::class.java), clock, StableIdRegistry())

        val loaded = suggestions(SearchQuery("kettle"), true).last()

        assertEquals(LoadStatus.LOADED, loaded.state)
        val rows = (loaded.data as Success).value as List<*>
        assertEquals("Threads", ((rows[0] as RegularSectionItem).title).text)
        val thread = rows[1] as SuggestionItem
        assertEquals("Kettle half price", (thread.title.text as PlainText).text)
        assertNotNull(thread.dataHolder.destination)
    }
}
