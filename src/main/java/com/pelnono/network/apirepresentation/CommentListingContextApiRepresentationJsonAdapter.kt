/*
 * Converts between JSON objects and CommentListingContextApiRepresentation. fromJson walks the
 * object's keys and sends each known name to a String adapter or to a list adapter for context
 * items. It builds the object only after both fields were read. toJson writes both fields back in
 * a fixed order. Both adapters come from the Moshi instance passed in, so each item is parsed by
 * whatever adapter that Moshi holds for ContextItemApiRepresentation.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CommentListingContextApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentListingContextApiRepresentation>() {
  /**
   * The position of each name here is what selectName returns below: 0 for "sort_by", 1 for
   * "context_items", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sort_by", "context_items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sortBy")

  private
      val listOfContextItemApiRepresentationAdapter: JsonAdapter<List<CommentListingContextApiRepresentation.ContextItemApiRepresentation>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      CommentListingContextApiRepresentation.ContextItemApiRepresentation::class.java), emptySet(),
      "contextItems")

  public override fun toString(): String = "GeneratedJsonAdapter(CommentListingContextApiRepresentation)"

  public override fun fromJson(reader: JsonReader): CommentListingContextApiRepresentation {
    reader.beginObject()
    var sortBy: String? = null
    var contextItems: List<CommentListingContextApiRepresentation.ContextItemApiRepresentation>? =
        null
    // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here through unexpectedNull, while a key that never
          // appears is caught after the loop.
          sortBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortBy", "sort_by",
              reader)
        }
        1 -> {
          contextItems = listOfContextItemApiRepresentationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contextItems", "context_items", reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty throws; an empty
    // "context_items" array is accepted and becomes an empty list.
    return CommentListingContextApiRepresentation(
        sortBy = sortBy ?: throw Util.missingProperty("sortBy", "sort_by", reader),
        contextItems = contextItems ?: throw Util.missingProperty("contextItems", "context_items",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      `value`: CommentListingContextApiRepresentation?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sort_by")
    stringAdapter.toJson(writer, `value`.sortBy)
    writer.name("context_items")
    listOfContextItemApiRepresentationAdapter.toJson(writer, `value`.contextItems)
    writer.endObject()
  }
}
