/*
 * Holds one top display item as read from JSON. id, title and template are required, while
 * imageUrl and imagePlaceholderType may be null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TopDisplayApiRepresentation(
  @Json(name = "display_id")
  val id: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "image_url")
  val imageUrl: String?,
  @Json(name = "image_placeholder_type")
  val imagePlaceholderType: String?,
  @Json(name = "template")
  val template: String
)
