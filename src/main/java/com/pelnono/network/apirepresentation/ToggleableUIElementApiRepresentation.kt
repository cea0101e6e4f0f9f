/*
 * Holds the single label string of a toggleable UI element.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ToggleableUIElementApiRepresentation(
  val label: String
)
