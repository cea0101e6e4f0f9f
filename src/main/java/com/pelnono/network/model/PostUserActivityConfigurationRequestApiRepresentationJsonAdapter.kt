/*
 * Converts the request body that turns a user activity type's channels on or off to and from JSON
 * with Moshi. It reads by index into a three-name options table and writes the same three names in
 * the same order. Unknown keys are skipped. Explicit nulls are rejected as soon as they are read,
 * while absent keys are caught only after the object is closed.
 */
package com.pelnono.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PostUserActivityConfigurationRequestApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostUserActivityConfigurationRequestApiRepresentation>() {

  /**
   * selectName returns index 0, 1 or 2 for these names in this order, which matches the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_activity_type_id", "enabled",
      "channel_configuration")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "typeId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val channelConfigurationApiRepresentationAdapter:
      JsonAdapter<ChannelConfigurationApiRepresentation> =
      moshi.adapter(ChannelConfigurationApiRepresentation::class.java, emptySet(),
      "channelConfiguration")

  override fun fromJson(reader: JsonReader): PostUserActivityConfigurationRequestApiRepresentation {
    var typeId: Long? = null
    var enabled: Boolean? = null
    var channelConfiguration: ChannelConfigurationApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          typeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId",
              "user_activity_type_id", reader)
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
        }
        // The nested configuration object is read by its own Moshi-provided adapter. A JSON null
        // here is rejected in the same way as a null typeId or enabled.
        2 -> {
          channelConfiguration =
              channelConfigurationApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelConfiguration", "channel_configuration", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property checks run inline in argument order. So when several keys are absent,
    // the error names user_activity_type_id first, then enabled.
    return PostUserActivityConfigurationRequestApiRepresentation(
        typeId = typeId ?: throw Util.missingProperty("typeId", "user_activity_type_id", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        channelConfiguration = channelConfiguration ?: throw Util.missingProperty(
            "channelConfiguration", "channel_configuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
    value: PostUserActivityConfigurationRequestApiRepresentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_activity_type_id")
    longAdapter.toJson(writer, value.typeId)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("channel_configuration")
    channelConfigurationApiRepresentationAdapter.toJson(writer, value.channelConfiguration)
    writer.endObject()
  }

  /**
   * The capacity of 75 is exactly 21 characters for the prefix, 53 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(75) {
    append("GeneratedJsonAdapter(").append("PostUserActivityConfigurationRequestApiRepresentation").append(')')
  }
}
