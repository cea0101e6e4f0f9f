/*
 * Builds one data-access object from the shared PepperDatabase_Impl, picked by an integer index
 * fixed at construction. The provider is a () -> Any function, so whoever invokes it gets an
 * untyped value and must cast it to the type that index selects. Each invoke call constructs a new
 * instance, and nothing is cached here.
 */
package app.database

import app.database2.BadgeDatabaseHolder
import app.database2.CountDao
import app.database2.DeleteByIdDao
import app.database2.HeaderBannerTagDao_Impl
import app.database2.ListDao2
import app.database2.NotificationCountDao
import app.database2.ReminderDao
import app.database2.ThreadImageListDao
import app.database2.SearchSectionFlows
import app.database2.SearchSuggestionDisplayDao
import app.database2.SubscribedKeywordDao_Impl
import app.database2.ThreadGroupDao
import app.database2.ThreadLocationDao
import app.database2.ThreadExtrasDao
import app.database2.ThreadMetadataDao
import app.database2.TierLevelInfoDao
import app.database2.TierLevelInfoMaintenanceDao
import app.database2.TopDisplayEntityDao
import app.database2.TrimDao
import app.database2.UpdateDao
import app.database2.UserActionDao
import app.database2.UserActivityDao
import app.database2.UserActivityDao2
import app.sync2.CacheDao
import app.sync2.DaoHolder
import app.sync2.ListQueries
import app.sync2.ThreadCleanupDao
import app.sync2.ThreadWriteDao
import app.sync2.TrackerDao
import com.pelnono.database.PepperDatabase_Impl

class DaoProvider(
    private val database: PepperDatabase_Impl,
    private val index: Int
) : () -> Any {
    /**
     * Example: a provider built with index 12 returns a fresh ThreadGroupDao on each call, while
     * index 11, 29 or -1 all reach the else branch and return a BadgeDatabaseHolder.
     */
    override fun invoke(): Any {
        return when (index) {
            // Index 0 through 28 map to distinct types (11, the pending-item DAO, has no table and is
            // left out); any other value, including negative ones, falls through to
            // BadgeDatabaseHolder rather than failing.
            0 -> DaoHolder(database)
            1 -> SearchSuggestionDisplayDao(database)
            2 -> DeleteByIdDao(database)
            3 -> TrimDao(database)
            4 -> CountDao(database)
            5 -> NotificationCountDao(database)
            // This is the only branch that does not pass the database.
            6 -> SearchSectionFlows()
            7 -> ListQueries(database)
            8 -> ListDao2(database)
            9 -> SubscribedKeywordDao_Impl(database)
            10 -> HeaderBannerTagDao_Impl(database)
            12 -> ThreadGroupDao(database)
            13 -> ThreadImageListDao(database)
            14 -> ThreadLocationDao(database)
            15 -> ThreadMetadataDao(database)
            16 -> ReminderDao(database)
            17 -> TrackerDao(database)
            18 -> ThreadExtrasDao(database)
            19 -> TierLevelInfoDao(database)
            20 -> ThreadWriteDao(database)
            21 -> TierLevelInfoMaintenanceDao(database)
            22 -> TopDisplayEntityDao(database)
            23 -> UpdateDao(database)
            24 -> UserActionDao(database)
            25 -> ThreadCleanupDao(database)
            26 -> UserActivityDao(database)
            27 -> UserActivityDao2(database)
            // 28 is the last explicit case, so a new index above it needs its own branch or it
            // silently returns the else-branch object.
            28 -> CacheDao(database)
            else -> BadgeDatabaseHolder(database)
        }
    }
}
