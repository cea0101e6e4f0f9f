/*
 * Three suspend () -> Unit wrappers that capture what one sync step needs and start that step when
 * invoked. EntrySyncCoroutine calls synchronizeEntries in the caller's context. The other two move
 * to dispatchers.io with withContext and run a block object there, suspending until it completes.
 */
package app.database2

import app.comment.RegularComment
import app.displaybanner.HeaderBanner
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.sync.synchronizeEntries
import app.sync2.HeaderBannerMetaDao
import app.syncdao.HeaderBannerSyncBlock
import app.sync2.ItemDao
import app.sync2.ThreadUserDao
import app.sync2.UserFullMetaDao
import app.syncdao.UserListSyncBlock
import exploration.Criteria2
import kotlinx.coroutines.withContext

class EntrySyncCoroutine(
    val threadListDao: ThreadListDao,
    val key: String,
    val threadGroupDao: ThreadGroupDao,
    val criteriaThreadListInfoDao: CriteriaThreadListInfoDao,
    val threadCacheDao: ThreadCacheDao,
    val historyDao: HistoryDao
) : suspend () -> Unit {

    override suspend fun invoke() {
        synchronizeEntries(threadListDao, key, threadGroupDao, criteriaThreadListInfoDao, threadCacheDao, historyDao)
    }
}

class ListSyncCoroutine(
    val threadUserDao: ThreadUserDao,
    val userFullMetaDao: UserFullMetaDao,
    val itemDao: ItemDao,
    val dispatchers: CoroutineDispatcherProvider,
    val marker: Marker,
    val regularComment: RegularComment
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The block takes the captured values in a different order from this constructor
        // (regularComment second, itemDao after userFullMetaDao), and that order must match
        // UserListSyncBlock's own parameters.
        withContext(
            dispatchers.io,
            UserListSyncBlock(threadUserDao, regularComment, userFullMetaDao, itemDao, dispatchers, marker)
        )
    }
}

class HeaderBannerSyncCoroutine(
    val headerBannerMetaDao: HeaderBannerMetaDao,
    val criteria: Criteria2,
    val headerBanner: HeaderBanner,
    val dispatchers: CoroutineDispatcherProvider,
    val marker: Marker,
    val itemDao: ItemDao
) : suspend () -> Unit {

    override suspend fun invoke() {
        // As above, the argument order differs from the constructor and must follow
        // HeaderBannerSyncBlock's parameters.
        withContext(
            dispatchers.io,
            HeaderBannerSyncBlock(headerBannerMetaDao, headerBanner, criteria, marker, itemDao, dispatchers)
        )
    }
}
