/*
 * Builds one of nine DAO-style objects from the shared database, picked by the index fixed at
 * construction. Each invoke call returns a new instance as an untyped value that callers must
 * cast.
 */
package app.database

import app.database2.BadgeDao
import app.database2.SettingsDao
import app.database2.TopBadgeDao
import app.database2.UserBadgeDao
import app.database2.UserProfileDao
import app.database2.VoucherLabelStore
import app.sync2.ItemRepository
import app.sync2.SyncDaoHolder
import app.sync2.UserFullMetaDao
import com.pelnono.database.PepperDatabase_Impl

class SecondaryDaoProvider(
    private val database: PepperDatabase_Impl,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        // Indices 0 to 7 are explicit, and any other value, negatives included, returns a
        // VoucherLabelStore.
        return when (index) {
            0 -> UserProfileDao(database)
            1 -> UserFullMetaDao(database)
            2 -> ItemRepository(database)
            3 -> BadgeDao(database)
            4 -> SyncDaoHolder(database)
            5 -> TopBadgeDao(database)
            6 -> UserBadgeDao(database)
            7 -> SettingsDao(database)
            else -> VoucherLabelStore(database)
        }
    }
}
