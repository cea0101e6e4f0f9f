package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The envelope of every successful answer: the payload under "data" and, for the calls that have
 * one, the listing context and the like under "additional_data". Either may be absent or null
 * (a Void payload is always null).
 */
@JsonClass(generateAdapter = true)
data class ApiSuccessRepresentation<DataT, AdditionalDataT>(
    @Json(name = "data")
    val data: DataT,
    @Json(name = "additional_data")
    val additionalData: AdditionalDataT?
)
