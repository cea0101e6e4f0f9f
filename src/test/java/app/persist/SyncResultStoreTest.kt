package app.persist

import android.app.Application
import android.util.JsonReader
import androidx.room.Room
import app.entity.BadgeDraft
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
}
