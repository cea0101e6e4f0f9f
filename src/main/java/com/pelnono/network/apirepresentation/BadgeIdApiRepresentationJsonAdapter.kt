/*
 * Moshi adapter for BadgeIdApiRepresentation. fromJson scans the object, keeps the badge_id value,
 * skips every other key, and then builds the object. toJson writes the single key back.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeIdApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeIdApiRepresentation>() {

  private val options: JsonReader.Options =
    JsonReader.Options.of(
        "badge_id")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "id")

  override fun toString(): String {
    return "GeneratedJsonAdapter(BadgeIdApiRepresentation)"
  }

  override fun fromJson(reader: JsonReader): BadgeIdApiRepresentation {
    // Each matching key overwrites this value, so a repeated badge_id keeps the last value. If the
    // key is absent, construction below throws.
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "badge_id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value of an unknown field keeps the reader aligned on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BadgeIdApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "badge_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgeIdApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badge_id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
