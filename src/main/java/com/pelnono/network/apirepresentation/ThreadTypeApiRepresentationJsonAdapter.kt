/*
 * Decodes and encodes ThreadTypeApiRepresentation, whose only key, type_id, is mandatory. fromJson
 * loops over the object's keys, keeps the last type_id value and skips all other keys. It fails if
 * no type_id was seen.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThreadTypeApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ThreadTypeApiRepresentation>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type_id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(ThreadTypeApiRepresentation)"

  override fun fromJson(reader: JsonReader): ThreadTypeApiRepresentation {
    // Boxed and nullable so that a missing key can be told apart from an id of zero.
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is an error here, unlike in the suggestion adapter.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "type_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThreadTypeApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "type_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreadTypeApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type_id")
    longAdapter.toJson(writer, value_.id)

    writer.endObject()
  }
}
