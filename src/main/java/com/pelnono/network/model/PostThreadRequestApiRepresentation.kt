/*
 * Request body for Moshi that maps each Kotlin property to the snake_case JSON name in its @Json
 * annotation. locationIds, mainGroupId, price, areShippingFree and freeShippingVoucher accept
 * null; every other property needs a value. The dates are Longs, while the monetary amounts are
 * Strings.
 */
package com.pelnono.network.model

import com.pelnono.network.apirepresentation.SlotApiRepresentation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * imageIdList is marked ignore, so JSON never reads or writes it, and it needs its default of null
 * for decoding to succeed.
 */
@JsonClass(generateAdapter = true)
public data class PostThreadRequestApiRepresentation(
    @Json(name = "code")
    val voucherCode: String,
    @Json(name = "uri")
    val uri: String,
    @Json(name = "starts")
    val startDate: Long,
    @Json(name = "ends")
    val expirationDate: Long,
    @Json(name = "nsfw")
    val isNotSafeForWork: Boolean,
    @Json(name = "local")
    val isLocal: Boolean,
    @Json(name = "location_ids")
    val locationIds: String?,
    @Json(name = "main_group")
    val mainGroupId: Long?,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(ignore = true)
    val imageIdList: Map<String, String>? = null,
    @Json(name = "type_id")
    val threadTypeId: Long,
    @Json(name = "dispatched_from")
    val dispatchedFrom: String,
    @Json(name = "slots")
    val slots: List<SlotApiRepresentation>,
    @Json(name = "price")
    val price: String?,
    @Json(name = "are_shipping_costs_free")
    val areShippingFree: Boolean?,
    @Json(name = "shipping_costs")
    val shippingCosts: String,
    @Json(name = "next_best_price")
    val regularPrice: String,
    @Json(name = "free_shipping_voucher")
    val freeShippingVoucher: Boolean?,
    @Json(name = "price_off")
    val priceOff: String,
    @Json(name = "percentage_off")
    val percentageOff: String,
)
