/*
 * Reads and writes RewardApiRepresentation as a JSON object with the keys id, icon_url, text,
 * text_full and is_live. fromJson keeps each matched value in a nullable local, then builds the
 * instance after endObject and throws if any of the five keys was absent. One stringAdapter serves
 * all three string fields. longAdapter and booleanAdapter use primitive types, so a JSON null for
 * any field is rejected rather than stored. toJson writes the keys in the same order as options.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardApiRepresentation>() {
  /**
   * Positions 0 to 4 are the branch numbers in fromJson. Reordering this list without changing the
   * branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon_url", "text",
      "text_full", "is_live")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iconUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLive")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RewardApiRepresentation")
          .append(')') }

  override fun fromJson(reader: JsonReader): RewardApiRepresentation {
    var id: Long? = null
    var iconUrl: String? = null
    var text: String? = null
    var textFull: String? = null
    var isLive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key whose value is JSON null throws right away through unexpectedNull. An absent key
        // is detected only after the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "icon_url", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        3 -> textFull = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textFull",
            "text_full", reader)
        4 -> isLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive",
            "is_live", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws with both its Kotlin name and its JSON name. For example, a body
    // without text_full fails naming textFull and text_full.
    return RewardApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        textFull = textFull ?: throw Util.missingProperty("textFull", "text_full", reader),
        isLive = isLive ?: throw Util.missingProperty("isLive", "is_live", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RewardApiRepresentation?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("text_full")
    stringAdapter.toJson(writer, value_.textFull)
    writer.name("is_live")
    booleanAdapter.toJson(writer, value_.isLive)
    writer.endObject()
  }
}
