package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One server message, e.g. `{"code":3,"type":"error","content":"..."}`.
 */
@JsonClass(generateAdapter = true)
data class ApiErrorMessage(
    @Json(name = "code")
    val code: Int?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "content")
    val content: String?
)
