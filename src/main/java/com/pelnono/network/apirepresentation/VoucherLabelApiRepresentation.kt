/*
 * Holds one voucher label, mapping the JSON "key" to id and "translation" to label; neither may be
 * null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VoucherLabelApiRepresentation(
    @Json(name = "key")
    val id: String,
    @Json(name = "translation")
    val label: String,
)
