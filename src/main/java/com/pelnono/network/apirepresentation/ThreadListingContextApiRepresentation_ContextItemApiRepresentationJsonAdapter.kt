/*
 * Converts one ContextItemApiRepresentation to and from a JSON object with the keys thread_id,
 * display_date, sort_value and list_utm. fromJson reads the keys in any order into nullable locals
 * and drops unknown keys. After endObject it requires the first three, leaving list_utm null when
 * it is absent or null. One longAdapter serves both numeric fields, and toJson writes all four
 * keys in the order of options.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThreadListingContextApiRepresentation_ContextItemApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreadListingContextApiRepresentation.ContextItemApiRepresentation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("thread_id", "display_date",
      "sort_value", "list_utm")

  /**
   * Shared by thread_id and display_date, both of which are read as primitive longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "threadId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sortValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "listUtm")

  override fun toString(): String =
      "GeneratedJsonAdapter(ThreadListingContextApiRepresentation.ContextItemApiRepresentation)"

  override fun fromJson(reader: JsonReader):
      ThreadListingContextApiRepresentation.ContextItemApiRepresentation {
    var threadId: Long? = null
    var displayDateInSeconds: Long? = null
    var sortValue: String? = null
    var listUtm: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field is rejected at once with the Kotlin property name and
        // the JSON key, rather than waiting for the missing-property check after the loop.
        0 -> threadId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
            "thread_id", reader)
        1 -> displayDateInSeconds = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayDateInSeconds", "display_date", reader)
        2 -> sortValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortValue",
            "sort_value", reader)
        3 -> listUtm = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are positional and must follow the constructor order threadId,
    // displayDateInSeconds, sortValue, listUtm. For example,
    // {"thread_id":7,"display_date":60,"sort_value":"a"} yields an item with listUtm null.
    return ThreadListingContextApiRepresentation.ContextItemApiRepresentation(threadId ?: throw
        Util.missingProperty("threadId", "thread_id", reader), displayDateInSeconds ?: throw
        Util.missingProperty("displayDateInSeconds", "display_date", reader), sortValue ?: throw
        Util.missingProperty("sortValue", "sort_value", reader), listUtm)
  }

  override fun toJson(writer: JsonWriter,
      value: ThreadListingContextApiRepresentation.ContextItemApiRepresentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread_id")
    longAdapter.toJson(writer, value.threadId)
    writer.name("display_date")
    longAdapter.toJson(writer, value.displayDateInSeconds)
    writer.name("sort_value")
    stringAdapter.toJson(writer, value.sortValue)
    writer.name("list_utm")
    nullableStringAdapter.toJson(writer, value.listUtm)
    writer.endObject()
  }
}
