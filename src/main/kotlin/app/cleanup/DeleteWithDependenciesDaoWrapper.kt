package app.cleanup

import app.database2.AdditionalInfoDao
import app.database2.CommentDao
import app.database2.CommentListDao
import app.database2.ConversationCleanupDao
import app.database2.EntityLoaderDao
import app.database2.HeaderBannerTagDao
import app.database2.MaintenanceDao
import app.database2.PinnedCommentDao
import app.database2.PostedCommentDao
import app.database2.ThreadCleanupDao
import app.database2.ThreadGroupDao
import app.database2.ThreadListDao
import app.database2.ThreadLocationDao
import app.database2.ThreadMetadataDao
import app.database2.UpdateDao
import app.database2.UserActionDao
import app.database2.UserActivityDao

/**
 * The DAOs that a delete with dependencies works across, held together so the repositories get
 * them as one dependency (built by app.di2.RepositoryProvider, in its constructor's order).
 */
class DeleteWithDependenciesDaoWrapper(
    val conversationCleanupDao: ConversationCleanupDao,
    val threadListDao: ThreadListDao,
    val commentDao: CommentDao,
    val maintenanceDao: MaintenanceDao,
    val updateDao: UpdateDao,
    val additionalInfoDao: AdditionalInfoDao,
    val userActivityDao: UserActivityDao,
    val userActionDao: UserActionDao,
    val entityLoaderDao: EntityLoaderDao,
    val threadCleanupDao: ThreadCleanupDao,
    val threadMetadataDao: ThreadMetadataDao,
    val threadGroupDao: ThreadGroupDao,
    val threadLocationDao: ThreadLocationDao,
    val headerBannerTagDao: HeaderBannerTagDao,
    val commentListDao: CommentListDao,
    val pinnedCommentDao: PinnedCommentDao,
    val postedCommentDao: PostedCommentDao,
)
