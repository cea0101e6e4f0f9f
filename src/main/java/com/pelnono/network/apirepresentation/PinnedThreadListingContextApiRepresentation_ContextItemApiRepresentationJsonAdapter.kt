/*
 * Converts a JSON object to and from ContextItemApiRepresentation with Moshi. fromJson collects
 * each known key into a nullable local, skips unknown keys, and builds the object once the object
 * ends, throwing if a required value was null or never seen. toJson writes all five keys in a
 * fixed order. The member adapters are fetched once from the Moshi instance and reused on every
 * call.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinnedThreadListingContextApiRepresentation_ContextItemApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation>() {
  /**
   * Each name's index here is the branch number in fromJson's when, so reordering this list
   * without the branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thread_id", "display_date",
      "position", "title", "list_utm")

  /**
   * Shared by thread_id and display_date, both read as primitive longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
      "threadId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "listUtm")

  override fun toString(): String = "GeneratedJsonAdapter(PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation)"

  override fun fromJson(reader: JsonReader):
      PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation {
    var threadId: Long? = null
    var displayDateInSeconds: Long? = null
    var position: Int? = null
    var title: String? = null
    var listUtm: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matching name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here: {"thread_id": null} throws unexpectedNull, while an
          // absent key only fails at construction below.
          threadId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
              "thread_id", reader)
        }
        1 -> {
          displayDateInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "displayDateInSeconds", "display_date", reader)
        }
        2 -> {
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
        }
        3 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        // Optional field: a null value and a missing key both leave listUtm null.
        4 -> listUtm = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required key that never appeared leaves its local null, so missingProperty is thrown; if a
    // key repeats, the last value read wins.
    return PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation(
        threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader),
        displayDateInSeconds = displayDateInSeconds ?: throw Util.missingProperty(
            "displayDateInSeconds", "display_date", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        listUtm = listUtm)
  }

  override fun toJson(writer: JsonWriter,
      value_: PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation?) {
    // Only non-null values are accepted here; writing a null value needs the adapter wrapped with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread_id")
    longAdapter.toJson(writer, value_.threadId)
    writer.name("display_date")
    longAdapter.toJson(writer, value_.displayDateInSeconds)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    // list_utm is always named, even when listUtm is null.
    writer.name("list_utm")
    nullableStringAdapter.toJson(writer, value_.listUtm)
    writer.endObject()
  }
}
