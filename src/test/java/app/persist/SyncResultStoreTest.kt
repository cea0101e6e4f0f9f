package app.persist

import android.app.Application
import android.util.JsonReader
import androidx.room.Room
import app.entity.BadgeDraft
import app.entity.ConversationEntity
import app.entity.ConversationListEntity
import app.feed.json.MultiTypeJsonReader
import app.feed.json.SyncResult
import com.pelnono.database.PepperDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncResultStoreTest {
    @Test
    fun badgeSyncResponseIsStoredAndReadBack() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        val result = SyncResult()
        // The badge sync's reader (BadgeConfigSync mode 0) over a badge list response.
        val reader = MultiTypeJsonReader(context, result, 0).apply { target = BadgeDraft() }
        reader.readResponse(JsonReader(StringReader("""{"data":[{"badge_id":7,"name":"Helper","description":"Helps",
            "detail":"Helped ten people","images":{"small":{"uri":"s","greyscale_uri":"sg"},
            "large":{"uri":"l","greyscale_uri":"lg"}}}]}""")))

        SyncResultStore.executeDatabaseOperation(db, result)

        assertEquals(1, db.badgeDao2().countById(7L))
        assertEquals(0, db.badgeDao2().countById(8L))
        db.close()
    }

    @Test
    fun conversationsAListDropsAreDeleted() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PepperDatabase::class.java).allowMainThreadQueries().build()
        val stored = SyncResult()
        stored.addChannelState(ConversationEntity(5L, true, 1, false, false, 0L, 0L, 0L, 9L), true)
        stored.eventRecords = arrayListOf(ConversationListEntity(5L, "inboxConversations", 0, 0L))
        SyncResultStore.executeDatabaseOperation(db, stored)
        val count = { table: String -> db.openHelper.readableDatabase.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) } }
        assertEquals(1, count("conversations"))

        // The inbox list's delete queue (a list reader's stale ids; InboxSyncTask's conversation delete).
        SyncResultStore.executeDatabaseOperation(db, SyncResult().apply { addConversationUpdate("inboxConversations", listOf(5L), false) })

        assertEquals(0, count("conversations"))
        assertEquals(0, count("conversation_lists"))
        db.close()
    }
}
