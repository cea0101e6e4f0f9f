/*
 * Reads and writes UserActivityTypeApiRepresentation as JSON with Moshi, following the same
 * pattern as the group adapter. Delegate adapters for longs, strings, booleans and the channel
 * configuration list are fetched from the Moshi instance once, at construction. fromJson accepts
 * keys in any order and drops unknown ones. It fills nullable locals and builds the object only
 * after the JSON object ends, so all six keys must be present and non-null. toJson writes all six
 * keys in the same order as the options table.
 */
package com.pelnono.network.apirepresentation

import com.pelnono.network.model.ChannelConfigurationApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserActivityTypeApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserActivityTypeApiRepresentation>() {
  /**
   * Positions 0 to 5 match the branches of the when in fromJson, and toJson writes the keys in
   * this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_activity_type_id", "name",
      "description", "configurable", "enabled", "channel_configuration")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One boolean adapter serves both configurable and enabled, and a null for either is rejected by
   * the checks in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "configurable")

  /**
   * Elements decode through the adapter the Moshi instance supplies for
   * ChannelConfigurationApiRepresentation. An empty JSON array passes the null checks and yields
   * an empty list.
   */
  private val listOfChannelConfigurationApiRepresentationAdapter:
      JsonAdapter<List<ChannelConfigurationApiRepresentation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ChannelConfigurationApiRepresentation::class.java), emptySet(), "channelConfiguration")

  public override fun toString(): String = "GeneratedJsonAdapter(UserActivityTypeApiRepresentation)"

  public override fun fromJson(reader: JsonReader): UserActivityTypeApiRepresentation {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var configurable: Boolean? = null
    var enabled: Boolean? = null
    var channelConfiguration: List<ChannelConfigurationApiRepresentation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key outside options, and that branch drops the key together
      // with its value, so extra fields sent by the server do not stop parsing.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "user_activity_type_id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // False is a valid value here, and only null or absence fails. For example,
        // {"configurable": false} stores false, while {"configurable": null} throws at once.
        3 -> configurable = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("configurable", "configurable", reader)
        4 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        5 -> channelConfiguration = listOfChannelConfigurationApiRepresentationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("channelConfiguration", "channel_configuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are detected only after the whole object is consumed. The checks run in
    // constructor-argument order, so an object lacking both id and enabled reports id.
    reader.endObject()
    return UserActivityTypeApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "user_activity_type_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        configurable = configurable ?: throw Util.missingProperty("configurable", "configurable",
            reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        channelConfiguration = channelConfiguration ?:
            throw Util.missingProperty("channelConfiguration", "channel_configuration", reader)
    )
  }

  /**
   * Null input throws instead of writing JSON null. The channel configuration list goes through
   * its delegate, so each element is written by its own adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: UserActivityTypeApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_activity_type_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("configurable")
    booleanAdapter.toJson(writer, value_.configurable)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("channel_configuration")
    listOfChannelConfigurationApiRepresentationAdapter.toJson(writer, value_.channelConfiguration)
    writer.endObject()
  }
}
