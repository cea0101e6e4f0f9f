package app.feed.json

import android.util.JsonReader
import apiserver.PepperApiServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.StringReader
import java.net.URL
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ThreadJsonReaderTest {
    /** A list answer of the API replacement read as one response: the count is the number of threads it holds. */
    @Test
    fun countsEachThreadOfTheResponse() {
        val server = PepperApiServer.start(0)
        val json = URL(server.baseUrl() + "thread?limit=3").readText()
        val reader = ThreadJsonReader(RuntimeEnvironment.getApplication(), SyncResult(), false, true)
        Executors.newSingleThreadExecutor().submit { reader.readResponse(JsonReader(StringReader(json))) }.get()
        server.stop()
        assertEquals(3, JSONObject(json).getJSONArray("data").length())
        assertEquals(3, reader.getDataCount2())
    }
}
