package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

class TierLevelInfoDao(db: PepperDatabase_Impl) {

    val db: RoomDatabase = db
    val statement = SearchAndThreadCleanupStatement(db, 27)

    fun observeTierLevels(): Flow<Any?> {
        // This query has no parameters, so the count is 0.
        val query = RoomSQLiteQuery.acquire("\n" +
                    "            SELECT *\n" +
                    "            FROM tier_level_info\n" +
                    "            ORDER BY tier_level_info_position\n" +
                    "        ", 0)
        // Only writes to tier_level_info re-run this query, and rows are emitted in position
        // order.
        val tables = arrayOf("tier_level_info")
        val callable = IndexedQueryCallable(20, this, query)
        return CoroutinesRoom.createFlow(db, false, tables, callable)
    }
}
