package app.database

import app.entity.ThreadImageListEntity
import app.thread.images.ThreadImageSlot

/** The stored images of a thread as image slots, in the order given (the DAO's sort order). */
fun List<ThreadImageListEntity>.toDomainList(): List<ThreadImageSlot> = map { entity ->
    ThreadImageSlot(
        id = entity.id,
        threadId = entity.threadId,
        url = entity.imageUrl,
        slotId = entity.slotId,
        path = entity.path,
        name = entity.name,
        version = entity.version,
        height = entity.height,
        width = entity.width
    )
}
