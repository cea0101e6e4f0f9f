package app.model2

import app.entity.GroupEntity
import app.entity.RichContentEntity
import app.entity.ThreadImageListEntity

/**
 * A thread detail as read back from the database: the thread row with its own relations
 * ([thread]) and the related records stored beside it (latest update, additional infos,
 * description, disclaimers, events, images and their display tracking pixel, main group).
 */
data class LoadedThreadDetail(
    val thread: ThreadDetail,
    val latestUpdate: UpdateEntityAndChildren?,
    val additionalInfos: List<AdditionalInfoEntityAndChildren>,
    val description: RichContentEntity?,
    val disclaimers: List<RichDisclaimer>,
    val events: List<EventEntityAndChildren>,
    val images: List<ThreadImageListEntity>,
    val imageListDisplayTrackingPixel: String?,
    val mainGroup: GroupEntity?,
)
