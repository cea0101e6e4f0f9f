/*
 * Reads and writes RuleApiRepresentation as a JSON object with max_character_count and
 * min_character_count. The two fields take different paths. The maximum uses a primitive Int
 * adapter and must be present and non-null. The minimum uses a boxed Int adapter, so a null or
 * missing minimum stays null instead of failing. Unknown keys are skipped, and keys may come in
 * any order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RuleApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RuleApiRepresentation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("max_character_count",
      "min_character_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "maxCharacterCount")

  /**
   * The boxed Int type lets a JSON null come back as null, unlike intAdapter, whose null result is
   * turned into an error in fromJson.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minCharacterCount")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RuleApiRepresentation")
          .append(')') }

  override fun fromJson(reader: JsonReader): RuleApiRepresentation {
    var maxCharacterCount: Int? = null
    var minCharacterCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maxCharacterCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "maxCharacterCount", "max_character_count", reader)
        // There is no null check here, so a null value and a missing key both leave
        // minCharacterCount null.
        1 -> minCharacterCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RuleApiRepresentation(
        maxCharacterCount = maxCharacterCount ?: throw Util.missingProperty("maxCharacterCount",
            "max_character_count", reader),
        minCharacterCount = minCharacterCount
    )
  }

  override fun toJson(writer: JsonWriter, value_: RuleApiRepresentation?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_character_count")
    intAdapter.toJson(writer, value_.maxCharacterCount)
    writer.name("min_character_count")
    nullableIntAdapter.toJson(writer, value_.minCharacterCount)
    writer.endObject()
  }
}
