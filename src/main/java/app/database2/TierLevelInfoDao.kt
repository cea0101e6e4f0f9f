/*
 * Exposes the loyalty tier tables as Room flows. Each flow runs its query once when collected.
 * Room runs it again whenever one of the listed tables is invalidated, and each result is emitted
 * as a fresh list. The query object is acquired once per flow and reused for every re-run.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.types.TierLevel
import app.entity.TierLevelInfoEntity
import app.userprofile.LoyaltyReward
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class TierLevelInfoDao(db: PepperDatabase_Impl) {

    val db: RoomDatabase = db
    val statement = SearchAndThreadCleanupStatement(db, 27)

    /** The stored tiers' rewards with their tier's name and threshold, tier by tier in the order the programme gives them. */
    fun observeRewards(): Flow<List<LoyaltyReward>> {
        // This is an inner join, so a reward whose tier_level has no tier_level_info row is
        // dropped, and a tier with no rewards yields nothing. Rows sort by tier position, then
        // reward position. For example, tiers 0 and 1 with two rewards each come out as (0,0),
        // (0,1), (1,0), (1,1).
        val query = RoomSQLiteQuery.acquire("""
            SELECT tier_level_info_name, tier_level_info_threshold, tier_level_rewards_text_rich_content_content,
                tier_level_rewards_text_full
            FROM tier_level_rewards
            JOIN tier_level_info ON tier_level_info_tier_level = tier_level_rewards_tier_level
            ORDER BY tier_level_info_position, tier_level_rewards_position
        """, 0)
        // Both joined tables are listed, so a change to either one re-runs the query. The false
        // flag runs the query outside a transaction.
        return CoroutinesRoom.createFlow(db, false, arrayOf("tier_level_info", "tier_level_rewards"), Callable {
            val cursor = query(db, query, false, null)
            try {
                ArrayList<LoyaltyReward>(cursor.count).apply {
                    while (cursor.moveToNext()) {
                        // Columns are read by position, in the order of the SELECT list: name,
                        // threshold, rich content, full text.
                        add(LoyaltyReward(cursor.getString(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)))
                    }
                }
            } finally {
                cursor.close()
            }
        })
    }

    /**
     * Emits the full tier_level_info table ordered by position, re-read whenever that table
     * changes.
     */
    fun observeTierLevels(): Flow<Any?> {
        val query = RoomSQLiteQuery.acquire("\n" +
                    "            SELECT *\n" +
                    "            FROM tier_level_info\n" +
                    "            ORDER BY tier_level_info_position\n" +
                    "        ", 0)
        val tables = arrayOf("tier_level_info")
        val callable = Callable<List<TierLevelInfoEntity>> {
            val _cursor = query(db, query, false, null)
            try {
                // SELECT * gives no fixed column order, so each column index is looked up by name.
                // getColumnIndexOrThrow throws if a column is missing, instead of reading the
                // wrong one.
                val _cursorIndexOfTierLevel = getColumnIndexOrThrow(_cursor, "tier_level_info_tier_level")
                val _cursorIndexOfPosition = getColumnIndexOrThrow(_cursor, "tier_level_info_position")
                val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "tier_level_info_name")
                val _cursorIndexOfShortName = getColumnIndexOrThrow(_cursor, "tier_level_info_short_name")
                val _cursorIndexOfThreshold = getColumnIndexOrThrow(_cursor, "tier_level_info_threshold")
                val _result = ArrayList<TierLevelInfoEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        TierLevelInfoEntity(
                            TierLevel.fromLevel(_cursor.getInt(_cursorIndexOfTierLevel)),
                            _cursor.getInt(_cursorIndexOfPosition),
                            _cursor.getString(_cursorIndexOfName),
                            _cursor.getString(_cursorIndexOfShortName),
                            _cursor.getInt(_cursorIndexOfThreshold),
                        )
                    )
                }
                _result
            } finally {
                _cursor.close()
            }
        }
        // Only tier_level_info is watched, because nothing else is read.
        return CoroutinesRoom.createFlow(db, false, tables, callable)
    }
}
