package com.pelnono.network.apirepresentation

import app.gallery2.GalleryImage
import app.thread.images.ThreadImageSlot

/**
 * A slot counts as valid only when both dimensions are at least 1, so zero or negative sizes are
 * rejected.
 */
fun SlotApiRepresentation.isValid(): Boolean = height >= 1 && width >= 1

fun SlotApiRepresentation.toData(
    threadId: Long?
) = ThreadImageSlot(
    version = version,
    height = height,
    width = width,
    threadId = threadId,
    id = id,
    url = url,
    slotId = slotId,
    path = path,
    name = name
)

/**
 * isCanceled is true whenever the image already has a threadId, and false when threadId is null.
 */
fun GalleryImage.toNetwork() = SlotApiRepresentation(
    name = this.name,
    id = this.id,
    slotId = this.slotId,
    url = this.url,
    version = this.version,
    path = this.path,
    isCanceled = this.threadId != null,
    width = this.width,
    height = this.height
)

fun Iterable<GalleryImage>.toNetwork() = map(GalleryImage::toNetwork)

fun Iterable<SlotApiRepresentation>.toData(threadId: Long?) = map {
    it.toData(
        threadId = threadId
    )
}
