package app.summary

import app.entity.UpdateEntity
import app.thread2.ThreadUpdateSummary

/** The updates row of the summary's first update of thread [threadId] (its content is stored apart). */
fun ThreadUpdateSummary.toUpdateEntity(threadId: Long): UpdateEntity = UpdateEntity(
    id = firstThreadUpdate.id,
    threadId = threadId,
    canEdit = firstThreadUpdate.canEdit,
    created = firstThreadUpdate.createdDateInMilliseconds,
    priorityUpdate = firstThreadUpdate.priorityUpdate,
    status = firstThreadUpdate.status,
    topUpdate = firstThreadUpdate.topUpdate,
    updated = firstThreadUpdate.updatedDateInMilliseconds,
)
