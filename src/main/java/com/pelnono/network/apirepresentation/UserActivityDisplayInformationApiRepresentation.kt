/*
 * Display content of an activity: up to three text lines, an optional thread and an optional
 * badge, all nullable so any may be missing.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserActivityDisplayInformationApiRepresentation(
    @Json(name = "line1")
    val line1: String?,
    @Json(name = "line2")
    val line2: String?,
    @Json(name = "line3")
    val line3: String?,
    @Json(name = "thread")
    val thread: ThreadApiRepresentation?,
    @Json(name = "badge")
    val badge: BadgeFullApiRepresentation?,
)
