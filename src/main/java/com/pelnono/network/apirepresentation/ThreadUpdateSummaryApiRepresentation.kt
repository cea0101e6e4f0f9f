/*
 * JSON shape of a thread update summary: the number of updates plus the first update. Both
 * properties are non-nullable.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ThreadUpdateSummaryApiRepresentation(
  @Json(name = "thread_update_count")
  public val threadUpdateCount: Int,
  @Json(name = "first_thread_update")
  public val firstThreadUpdate: ThreadUpdateApiRepresentation
)
