/*
 * Looks up a subscribed keyword by hash, stores keywords with replace-on-conflict, and clears the
 * table.
 */
package app.database2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.SubscribedKeywordEntity

@Dao
abstract class SubscribedKeywordDao {

    /**
     * A blocking read that returns null when no row has the hash. Because it is not a suspend
     * function, Room refuses it on the main thread unless the database allows main-thread queries.
     */
    @Query(
        """
            SELECT *
            FROM subscribed_keywords
            WHERE subscribed_keywords_hash = :keywordHash
        """
    )
    abstract fun getByHash(keywordHash: String): SubscribedKeywordEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(items: Collection<SubscribedKeywordEntity>?)

    @Query("DELETE FROM subscribed_keywords")
    abstract fun deleteAll(): Int
}
