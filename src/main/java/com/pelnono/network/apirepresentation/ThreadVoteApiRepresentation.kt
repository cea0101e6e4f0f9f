/*
 * Response wrapper holding a single thread under the JSON key "thread", which cannot be null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ThreadVoteApiRepresentation(
  @Json(name = "thread")
  public val thread: ThreadApiRepresentation
)
