/*
 * Reads and writes PostThreadValidationError as a JSON object with one key, validationErrorList,
 * whose value is a map of strings. The map adapter is built once from Moshi with a parameterized
 * type and reused. fromJson skips every other key and throws if the key is missing or its value is
 * null. toJson always writes the key.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostThreadValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PostThreadValidationError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("validationErrorList")

  /**
   * The parameterized type keeps the String, String arguments that Map::class.java alone loses to
   * erasure, so keys and values decode as strings.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "validationErrorList")

  override fun toString(): String = "GeneratedJsonAdapter(PostThreadValidationError)"

  override fun fromJson(reader: JsonReader): PostThreadValidationError {
    var validationErrorList: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // {"validationErrorList": null} throws here, while {} gets through the loop and throws
          // missingProperty below.
          validationErrorList = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("validationErrorList", "validationErrorList", reader)
        }
      }
    }
    reader.endObject()
    return PostThreadValidationError(
        validationErrorList = validationErrorList ?: throw
            Util.missingProperty("validationErrorList", "validationErrorList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostThreadValidationError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("validationErrorList")
    mapOfStringStringAdapter.toJson(writer, value_.validationErrorList)
    writer.endObject()
  }
}
