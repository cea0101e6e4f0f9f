/*
 * Reads and writes NorveVexNextUpdateInApiRepresentation as a JSON object with integer "hours" and
 * "minutes" keys. fromJson matches each key against options and keeps the latest value for each
 * field in a local. It skips any other key and builds the object only after endObject, so both
 * keys must appear with non-null values. toJson writes both keys in a fixed order through the one
 * shared intAdapter.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NorveVexNextUpdateInApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NorveVexNextUpdateInApiRepresentation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hours", "minutes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "hours")

  override fun toString(): String = "GeneratedJsonAdapter(NorveVexNextUpdateInApiRepresentation)"

  override fun fromJson(reader: JsonReader): NorveVexNextUpdateInApiRepresentation {
    var hours: Int? = null
    var minutes: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for hours, 1 for minutes) or -1 for any
      // other name, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> hours = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "hours",
            reader)
        1 -> minutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes",
            "minutes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NorveVexNextUpdateInApiRepresentation(
        hours = hours ?: throw Util.missingProperty("hours", "hours", reader),
        minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NorveVexNextUpdateInApiRepresentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hours")
    intAdapter.toJson(writer, value.hours)
    writer.name("minutes")
    intAdapter.toJson(writer, value.minutes)
    writer.endObject()
  }
}
