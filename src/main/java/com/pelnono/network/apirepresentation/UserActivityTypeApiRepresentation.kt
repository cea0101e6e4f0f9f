/*
 * Holds one activity type from the API's JSON, as found in a group's types list. Moshi maps each
 * snake_case key to a property, and every property is required and non-null.
 */
package com.pelnono.network.apirepresentation

import com.pelnono.network.model.ChannelConfigurationApiRepresentation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserActivityTypeApiRepresentation(
    @Json(name = "user_activity_type_id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "configurable") val configurable: Boolean,
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "channel_configuration") val channelConfiguration: List<ChannelConfigurationApiRepresentation>
) {
    companion object {
        val TAG = "UserActivityTypeApiRepresentation"
    }
}
