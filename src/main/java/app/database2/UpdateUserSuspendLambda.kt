/*
 * Packages every input of one full synchronization into an object that can be passed around as a
 * suspend () -> Unit. Invoking it calls synchronizeAll with all 44 captured values and does
 * nothing else; invoke itself does not switch dispatcher.
 */
package app.database2

import app.displaybanner.HeaderBanner
import app.entity.UserEntity
import app.flow2.CoroutineDispatcherProvider
import app.monitor.SyncMonitor
import app.paging2.Marker
import app.prefs.SyncPreferences
import app.sync.synchronizeAll
import app.sync2.HeaderBannerMetaDao
import app.sync2.ItemDao
import app.syncdao.ThreadUserStateDao
import exploration.Criteria2

/**
 * Each invoke call starts a fresh synchronizeAll with the same captured references, so one object
 * can be run more than once. All the lists are typed List<*>, so two of them swapped in the
 * constructor or in the call below still compile.
 */
class UpdateUserSuspendLambda(
    val threadListDao: ThreadListDao,
    val dispatchers: CoroutineDispatcherProvider,
    val marker: Marker,
    val headerBanner: HeaderBanner,
    val forceSync: Boolean,
    val syncPreferences: SyncPreferences,
    val limit: Int?,
    val userSessionDao: UserSessionDao,
    val threadGroupDao: ThreadGroupDao,
    val criteriaThreadListInfoDao: CriteriaThreadListInfoDao,
    val threadCacheDao: ThreadCacheDao,
    val historyDao: HistoryDao,
    val threadDetailDao: ThreadDetailDao,
    val reminderCountDao: ReminderCountDao,
    val changeCountDao: ChangeCountDao,
    val destinationDao: DestinationDao,
    val explorationDefinitionDao: ExplorationDefinitionDao,
    val topDisplayDao: TopDisplayDao,
    val criteriaDao: CriteriaDao,
    val itemDao: ItemDao,
    val userTypeBannerDao: UserTypeBannerDao,
    val threadUserStateDao: ThreadUserStateDao,
    val headerBannerMetaDao: HeaderBannerMetaDao,
    val user: UserEntity,
    val firstList: List<*>,
    val secondList: List<*>,
    val thirdList: List<*>,
    val fourthList: List<*>,
    val fifthList: List<*>,
    val sixthList: List<*>,
    val seventhList: List<*>,
    val eighthList: List<*>,
    val ninthList: List<*>,
    val tenthList: List<*>,
    val eleventhList: List<*>,
    val twelfthList: List<*>,
    val thirteenthList: List<*>,
    val fourteenthList: List<*>,
    val fifteenthList: List<*>,
    val sixteenthList: List<*>,
    val seventeenthList: List<*>,
    val syncMonitor: SyncMonitor,
    val eighteenthList: List<*>,
    val criteria: Criteria2
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Arguments follow the constructor order exactly, including syncMonitor sitting between
        // seventeenthList and eighteenthList; this positional order must stay identical to
        // synchronizeAll's parameters.
        synchronizeAll(
            threadListDao, dispatchers, marker, headerBanner, forceSync, syncPreferences, limit,
            userSessionDao, threadGroupDao, criteriaThreadListInfoDao, threadCacheDao, historyDao,
            threadDetailDao, reminderCountDao, changeCountDao, destinationDao, explorationDefinitionDao,
            topDisplayDao, criteriaDao, itemDao, userTypeBannerDao, threadUserStateDao, headerBannerMetaDao,
            user, firstList, secondList, thirdList, fourthList, fifthList, sixthList, seventhList,
            eighthList, ninthList, tenthList, eleventhList, twelfthList, thirteenthList, fourteenthList,
            fifteenthList, sixteenthList, seventeenthList, syncMonitor, eighteenthList, criteria
        )
    }
}
