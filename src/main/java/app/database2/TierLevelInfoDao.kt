package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class TierLevelInfoDao(db: PepperDatabase_Impl) {

    val db: RoomDatabase = db
    val statement = SearchAndThreadCleanupStatement(db, 27)

    fun observeTierLevels(): V2.g_2 {
        // This query has no parameters, so the count is 0.
        val query = o0.v_2.d(
            0, "\n" +
                    "            SELECT *\n" +
                    "            FROM tier_level_info\n" +
                    "            ORDER BY tier_level_info_position\n" +
                    "        "
        )
        // Only writes to tier_level_info re-run this query, and rows are emitted in position
        // order.
        val tables = arrayOf("tier_level_info")
        val callable = IndexedQueryCallable(20, this, query)
        val flowBuilder = w2.d_2(false, db, tables, callable, null)
        return V2.g_2(flowBuilder, 2)
    }
}
