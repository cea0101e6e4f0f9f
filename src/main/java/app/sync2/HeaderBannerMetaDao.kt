/*
 * Holds one database plus inserters and cleanup statements that share it. Each is selected by a
 * numeric code passed to TableInserter or ListCleanupStatement.
 */
package app.sync2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class HeaderBannerMetaDao(__db: PepperDatabase_Impl) {

    /**
     * Exposed as RoomDatabase so callers such as CampaignSyncCoroutine can open transactions on
     * it.
     */
    val db: RoomDatabase = __db

    val insertBannerEntities = TableInserter(__db, 10)

    val insertBannerTypeEntities = TableInserter(__db, 11)

    val insertBadgeEntities = TableInserter(__db, 9)

    val insertKeywordEntities = TableInserter(__db, 12)

    val deleteBannerEntities = ListCleanupStatement(__db, 11)

    val deleteBannerTypeEntities = ListCleanupStatement(__db, 12)

    val deleteBadgeEntities = ListCleanupStatement(__db, 10)
}
