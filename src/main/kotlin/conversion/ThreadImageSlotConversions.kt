package conversion

import app.gallery2.GalleryImage
import app.thread.images.ThreadImageSlot

/** An uploaded image slot as the gallery keeps it: the same fields. */
fun ThreadImageSlot.toEntityModel(): GalleryImage = GalleryImage(
    id = id,
    threadId = threadId,
    url = url,
    slotId = slotId,
    path = path,
    name = name,
    version = version,
    height = height,
    width = width,
)
