/*
 * Describes the JSON object for a group as a Moshi data class, mapping each snake_case key to a
 * property. Keys typed non-null must be present and non-null when parsed. Nullable ones may be
 * absent or null. The nested statistics object holds four counts.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupApiRepresentation(
    @Json(name = "group_id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "default") val default: Boolean?,
    @Json(name = "display_order") val displayOrder: Long?,
    @Json(name = "header_description") val headerDescription: String,
    @Json(name = "hero_banner_smartphone_url") val heroBannerSmartphoneUrl: String?,
    @Json(name = "hero_banner_tablet_url") val heroBannerTabletUrl: String?,
    @Json(name = "icon_detail_url") val iconDetailUrl: String?,
    @Json(name = "icon_list_url") val iconListUrl: String?,
    @Json(name = "pepper_url") val pepperUrl: String,
    @Json(name = "sections") val sections: List<String>?,
    @Json(name = "statistics") val statistics: StatisticsApiRepresentation,
    @Json(name = "submittable_thread_types") val submittableThreadTypes: List<Long>
) {

    companion object {
        val TAG: String = "GroupApiRepresentation"
    }

    /**
     * Every count is nullable, so a statistics object that omits any count, or sends it as null,
     * still parses, with that count set to null.
     */
    @JsonClass(generateAdapter = true)
    data class StatisticsApiRepresentation(
        @Json(name = "active_deal_count") val activeDealCount: Int?,
        @Json(name = "active_voucher_count") val activeVoucherCount: Int?,
        @Json(name = "comment_count") val commentCount: Int?,
        @Json(name = "thread_count") val threadCount: Int?
    )
}
