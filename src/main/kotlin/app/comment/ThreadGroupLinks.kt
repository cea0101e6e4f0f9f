package app.comment

import app.common.user.RegularThread
import app.common.user.ThreadFullData
import app.entity.ThreadGroupEntity

/** The thread_groups rows of a list thread: its main group and its other groups (as CriteriaSyncJob links them). */
fun RegularThread.toCompactCommentEntities(): List<ThreadGroupEntity> =
    (listOfNotNull(mainGroup?.id) + groupIds.orEmpty()).distinct().map { ThreadGroupEntity(it, id) }

/** The thread_groups rows of a full thread's groups (as app.threads.saveThread writes them). */
fun ThreadFullData.toImageCommentEntities(): List<ThreadGroupEntity> = groups.map { ThreadGroupEntity(it.id, id) }
