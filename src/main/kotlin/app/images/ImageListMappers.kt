package app.images

import app.gallery2.GalleryImage
import com.pelnono.presentation.belraro.model.ThreadGalleryImage

/** The gallery's images as the parcelable form the gallery step saves (same fields). */
fun List<GalleryImage>.toImageList(): List<ThreadGalleryImage> =
    map { ThreadGalleryImage(it.id, it.url, it.slotId, it.path, it.name, it.version, it.height, it.width, it.threadId) }

/** The saved images back as gallery images (same fields). */
fun List<ThreadGalleryImage>.toImageArrayList(): ArrayList<GalleryImage> =
    mapTo(ArrayList(size)) { GalleryImage(it.id, it.threadId, it.url, it.slotId, it.path, it.name, it.version, it.height, it.width) }
