/*
 * Describes a text-length rule: the maximum is required, while min_character_count may be absent
 * or null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleApiRepresentation(
  @Json(name = "max_character_count")
  val maxCharacterCount: Int,
  @Json(name = "min_character_count")
  val minCharacterCount: Int?
)
