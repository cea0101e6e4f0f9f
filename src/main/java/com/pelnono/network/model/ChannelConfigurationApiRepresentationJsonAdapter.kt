/*
 * Reads and writes ChannelConfigurationApiRepresentation as a JSON object with two required
 * booleans, "mobile_push" and "email". Both go through one Boolean adapter. fromJson collects the
 * values in any order and throws on an explicit null as soon as it reads one. It then throws on a
 * missing key once the object has closed, before building the result. toJson always writes both
 * keys.
 */
package com.pelnono.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChannelConfigurationApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelConfigurationApiRepresentation>() {
    /**
     * selectName returns 0 for "mobile_push", 1 for "email", and -1 for anything else, which is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile_push", "email")
    /**
     * One Boolean adapter serves both fields; the name given for the lookup is the first
     * property's.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isMobilePushEnabled")
  
    /**
     * The capacity of 59 is 21 for the prefix, 37 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ChannelConfigurationApiRepresentation").append(')') }

    public override fun fromJson(reader: JsonReader): ChannelConfigurationApiRepresentation {
        var isMobilePushEnabled: Boolean? = null
        var isEmailEnabled: Boolean? = null
  reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // The Elvis operator turns a JSON null into an immediate unexpectedNull error, which names
      // both the property and the key.
      0 -> { isMobilePushEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMobilePushEnabled", "mobile_push", reader)
      }
      1 -> { isEmailEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmailEnabled", "email", reader)
      }
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
      }
      }
    }
  reader.endObject()
        // The arguments are passed by position, so they depend on the constructor listing mobile
        // push before email.
        return ChannelConfigurationApiRepresentation(
            isMobilePushEnabled ?: throw Util.missingProperty("isMobilePushEnabled", "mobile_push", reader),
            isEmailEnabled ?: throw Util.missingProperty("isEmailEnabled", "email", reader),
        )
    }
  
    public override fun toJson(writer: JsonWriter, value_: ChannelConfigurationApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile_push")
        // Writes a plain JSON boolean; neither key is ever left out.
        booleanAdapter.toJson(writer, value_.isMobilePushEnabled)
        writer.name("email")
        booleanAdapter.toJson(writer, value_.isEmailEnabled)
        writer.endObject()
    }
}
