package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An event a thread belongs to, by id only (event=list format).
 */
@JsonClass(generateAdapter = true)
data class EventIdApiRepresentation(
    @Json(name = "event_id")
    val id: Long
)

/** Keeps only the ids of full events, in order. */
fun List<EventApiRepresentation>.toEventIdApiRepresentations(): List<EventIdApiRepresentation> =
    map { EventIdApiRepresentation(it.id) }
