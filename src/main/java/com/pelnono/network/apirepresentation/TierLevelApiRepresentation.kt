/*
 * JSON shape of a tier level: its number, full and short names, threshold and list of rewards.
 * Every property is non-nullable and has no default value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TierLevelApiRepresentation(
  @Json(name = "level")
  public val level: Int,
  @Json(name = "name")
  public val name: String,
  @Json(name = "short_name")
  public val shortName: String,
  @Json(name = "threshold")
  public val threshold: Int,
  @Json(name = "rewards")
  public val rewards: List<RewardApiRepresentation>
)
