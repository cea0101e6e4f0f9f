/*
 * Writes pending items in bulk, replacing any row whose primary key already exists. It can also
 * empty pending_items and return how many rows were removed.
 */
package app.database2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class PendingItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(items: ArrayList<PendingItemEntity>?)

    @Query("DELETE FROM pending_items")
    abstract fun deleteAll(): Int
}
