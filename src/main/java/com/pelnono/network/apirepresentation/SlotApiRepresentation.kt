package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires every field except path; a missing key or explicit null for any
 * other fails parsing.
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
