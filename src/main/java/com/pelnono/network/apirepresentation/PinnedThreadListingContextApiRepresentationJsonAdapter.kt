/*
 * Serializes PinnedThreadListingContextApiRepresentation with Moshi streaming calls, in the same
 * way as the pinned comment listing adapter. fromJson reads only the context_items key through a
 * list adapter that Moshi resolves for the nested item type and skips all other keys. The array
 * must be present and non-null. toJson writes that one key back.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PinnedThreadListingContextApiRepresentationJsonAdapter(moshi: Moshi) :
  JsonAdapter<PinnedThreadListingContextApiRepresentation>() {
  /**
   * selectName returns 0 for context_items and -1 for any other key, whose name and value are then
   * skipped together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context_items")

  private val listOfContextItemApiRepresentationAdapter:
      JsonAdapter<List<PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java,
              PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation::class.java),
          emptySet(),
          "contextItems")

  override fun toString(): String = "GeneratedJsonAdapter(PinnedThreadListingContextApiRepresentation)"

  override fun fromJson(reader: JsonReader): PinnedThreadListingContextApiRepresentation {
    var contextItems:
        List<PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contextItems = listOfContextItemApiRepresentationAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("contextItems", "context_items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null array throws unexpectedNull inside the loop; a missing key reaches here as
    // null and throws missingProperty, while an empty array passes as an empty list.
    return PinnedThreadListingContextApiRepresentation(
        contextItems = contextItems ?: throw Util.missingProperty("contextItems", "context_items",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PinnedThreadListingContextApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context_items")
    listOfContextItemApiRepresentationAdapter.toJson(writer, value_.contextItems)
    writer.endObject()
  }
}
