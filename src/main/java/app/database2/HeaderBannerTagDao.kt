package app.database2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.entity.HeaderBannerEntity
import app.model2.HeaderBannerTag

@Dao
abstract class HeaderBannerTagDao {

    /**
     * REPLACE overwrites rows with clashing keys; a null collection inserts nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(items: Collection<HeaderBannerTag>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBanners(items: Collection<HeaderBannerEntity>?)

    /** Removes the header banners synced before [syncDate]; returns the rows deleted. */
    abstract fun deleteBefore(syncDate: Long): Int

    /** Removes the tags whose header banner is gone; returns the rows deleted. */
    abstract fun deleteAll(): Int

    /** Removes the tag displays no tag names; returns the rows deleted. */
    abstract fun deleteTagDisplays(): Int
}
