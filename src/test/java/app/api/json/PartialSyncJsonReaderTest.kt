package app.api.json

import android.app.Application
import android.util.JsonReader
import app.feed.json.SyncResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartialSyncJsonReaderTest {
    /** A partial sync (unmentioned rows deleted) whose entries are objects holding their local id, as the inbox's are. */
    private class IdReader(localIds: ArrayList<Long>) : PartialSyncJsonReader(RuntimeEnvironment.getApplication(), SyncResult(), localIds, true) {
        val deleted = ArrayList<Any?>()
        override fun readLocalId(reader: JsonReader): Long {
            reader.beginObject()
            reader.nextName()
            val id = reader.nextLong()
            reader.endObject()
            return id
        }
        override fun deleteLocalIds(localIds: MutableList<Any?>?, isDirty: Boolean) {
            deleted.addAll(localIds!!)
        }
        override fun onReadFinished2() {}
    }

    @Test
    fun editedAndUndeletedRowsStayAfterTheResponse() {
        val reader = IdReader(arrayListOf(5L, 6L, 7L, 8L))
        reader.readResponse(JsonReader(StringReader(
            """{"data":{"edited":[{"conversation_id":5}],"unchanged":[{"conversation_id":6}],"undeleted":[{"conversation_id":7}]}}""")))
        // Only the row the response left out is deleted.
        assertEquals(listOf<Any?>(8L), reader.deleted)
    }
}
