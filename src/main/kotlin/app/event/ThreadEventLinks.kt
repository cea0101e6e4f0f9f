package app.event

import app.entity.ThreadEventEntity

/** The thread_events rows linking the events to thread [threadId]. */
fun List<Event>.toEntities(threadId: Long): List<ThreadEventEntity> = map { ThreadEventEntity(it.id, threadId) }
