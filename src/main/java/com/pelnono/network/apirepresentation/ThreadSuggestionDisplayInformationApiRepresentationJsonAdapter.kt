/*
 * Reads and writes ThreadSuggestionDisplayInformationApiRepresentation as a JSON object, in the
 * shape Moshi code generation produces. fromJson matches each key against the options table by
 * index and passes the value to the thread or string adapter. It builds the object only after
 * endObject. toJson writes all four keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThreadSuggestionDisplayInformationApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadSuggestionDisplayInformationApiRepresentation>() {

  /**
   * The key order here sets the indices 0 to 3 that selectName returns in fromJson, so reordering
   * it means updating the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thread", "line1", "line2",
      "image_url")

  private val nullableThreadApiRepresentationAdapter:
      JsonAdapter<ThreadApiRepresentation?> =
      moshi.adapter(ThreadApiRepresentation::class.java, emptySet(), "thread")

  /**
   * One string adapter serves line1, line2 and image_url; the "line1" argument is only the label
   * passed to Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "line1")

  override fun toString(): String = "GeneratedJsonAdapter(ThreadSuggestionDisplayInformationApiRepresentation)"

  override fun fromJson(reader: JsonReader): ThreadSuggestionDisplayInformationApiRepresentation {
    // Every field starts as null, so a key that is missing or set to JSON null yields null in the
    // result; no key is required.
    var thread: ThreadApiRepresentation? = null
    var line1: String? = null
    var line2: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> thread = nullableThreadApiRepresentationAdapter.fromJson(reader)
        1 -> line1 = nullableStringAdapter.fromJson(reader)
        2 -> line2 = nullableStringAdapter.fromJson(reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThreadSuggestionDisplayInformationApiRepresentation(
        thread = thread,
        line1 = line1,
        line2 = line2,
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_:
      ThreadSuggestionDisplayInformationApiRepresentation?) {
    // A null value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread")
    nullableThreadApiRepresentationAdapter.toJson(writer, value_.thread)

    writer.name("line1")
    nullableStringAdapter.toJson(writer, value_.line1)

    writer.name("line2")
    nullableStringAdapter.toJson(writer, value_.line2)

    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)

    writer.endObject()
  }
}
