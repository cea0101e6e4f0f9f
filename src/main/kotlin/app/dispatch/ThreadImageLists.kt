package app.dispatch

import app.common.user.ThreadFullData
import app.entity.ThreadImageListEntity

/** The thread_image_lists rows of a full thread's image slots (sort value = position), null without an image list. */
fun ThreadFullData.toImageListEntities(): List<ThreadImageListEntity>? = imageList?.threadImageSlots?.mapIndexed { order, slot ->
    ThreadImageListEntity(slot.id, id, slot.url, order.toLong(), slot.name, slot.slotId, slot.path, slot.version, slot.height, slot.width)
}
