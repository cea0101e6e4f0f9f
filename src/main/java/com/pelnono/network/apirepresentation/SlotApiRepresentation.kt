/*
 * Defines the wire form of an image slot and maps it to ThreadImageSlot and from GalleryImage. The
 * Moshi annotations tie each property to its JSON key, with "uid" feeding id.
 */
package com.pelnono.network.apirepresentation

import app.gallery2.GalleryImage
import app.thread.images.ThreadImageSlot
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi codegen produce SlotApiRepresentationJsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
public data class SlotApiRepresentation(
  @Json(name = "name")
  public val name: String,

  @Json(name = "uid")
  public val id: String,

  @Json(name = "slot_id")
  public val slotId: String,

  @Json(name = "url")
  public val url: String,

  @Json(name = "version")
  public val version: Int,

  @Json(name = "path")
  public val path: String?,

  @Json(name = "unattached")
  public val unattached: Boolean,

  @Json(name = "width")
  public val width: Int,

  @Json(name = "height")
  public val height: Int
) {

  public companion object {
    public val TAG: String = "SlotApiRepresentation"
  }
}

/**
 * Both dimensions must be at least 1; for example, width 0 with height 100 returns false.
 */
fun SlotApiRepresentation.isValid(): Boolean = height >= 1 && width >= 1

/**
 * Every field except unattached is copied, and threadId comes from the caller rather than from the
 * JSON.
 */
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
 * unattached is true when threadId is null, and false whenever the image already has a threadId.
 */
fun GalleryImage.toNetwork() = SlotApiRepresentation(
    name = this.name,
    id = this.id,
    slotId = this.slotId,
    url = this.url,
    version = this.version,
    path = this.path,
    unattached = this.threadId == null,
    width = this.width,
    height = this.height
)

fun Iterable<GalleryImage>.toNetwork() = map(GalleryImage::toNetwork)

/**
 * Every element receives the same threadId.
 */
fun Iterable<SlotApiRepresentation>.toData(threadId: Long?) = map {
    it.toData(
        threadId = threadId
    )
}
