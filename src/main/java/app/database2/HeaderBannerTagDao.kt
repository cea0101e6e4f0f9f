package app.database2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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
    @Query("DELETE FROM header_banner WHERE header_banner_sync_date < :syncDate")
    abstract fun deleteBefore(syncDate: Long): Int

    /** Removes the tags whose header banner is gone; returns the rows deleted. */
    @Query("DELETE FROM header_banner_tag WHERE header_banner_tag_header_banner_id NOT IN (SELECT header_banner_id FROM header_banner)")
    abstract fun deleteAll(): Int

    /** Removes the tag displays no tag names; returns the rows deleted. */
    @Query("DELETE FROM header_banner_tag_display WHERE header_banner_tag_display_display_id NOT IN (SELECT header_banner_tag_display_id FROM header_banner_tag)")
    abstract fun deleteTagDisplays(): Int
}
