package app.ui.actions

import android.app.Application
import androidx.room.Room
import app.account.session.PepperPreferences
import app.prefs.DealsPreferences
import com.pelnono.database.PepperDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseCleanupTaskTest {
    @Test
    fun cleanupRemovesKeywordsNoListNamesAndRecordsItsStart() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        db.openHelper.writableDatabase.execSQL("INSERT INTO keywords VALUES ('orphan', 0, 0, 'laptop', 0)")
        val preferences = PepperPreferences(context)

        DatabaseCleanupTask(db, context, DealsPreferences(context), preferences, true).run()

        db.query("SELECT COUNT(*) FROM keywords", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        assertTrue(preferences.preferences.getLong("clean_database_last_start_date", 0L) > 0L)
        db.close()
    }
}
