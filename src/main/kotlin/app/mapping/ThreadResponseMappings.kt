package app.mapping

import app.entity.AdditionalInfoEntity
import app.entity.GroupEntity
import app.thread2.ThreadAdditionalInfo

/** The main group (when there is one) followed by the other groups. */
fun mergeGroupEntities(primary: GroupEntity?, others: List<GroupEntity>): List<GroupEntity> = listOfNotNull(primary) + others

/** The additional_info rows of thread [threadId] (as app.threads.writeAdditionalInfo writes them). */
fun List<ThreadAdditionalInfo>.toUserEntities(threadId: Long): List<AdditionalInfoEntity> = map {
    AdditionalInfoEntity(
        id = it.id,
        threadId = threadId,
        userId = it.user.id,
        canEdit = it.canEdit,
        canLike = it.canLike,
        created = it.createdDateInMilliseconds,
        liked = it.liked,
        likes = it.likes,
        status = it.status,
        updated = it.updatedDateInMilliseconds,
    )
}
