package com.pelnono.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a body of a request made to configure the channels of a specific user activity type.
 */
@JsonClass(generateAdapter = true)
data class PostUserActivityConfigurationRequestApiRepresentation(
  @Json(name = "user_activity_type_id") val typeId: Long,
  @Json(name = "enabled") val enabled: Boolean,
  @Json(name = "channel_configuration")
  val channelConfiguration: ChannelConfigurationApiRepresentation
)
