/*
 * Converts between JSON objects and ContextItemApiRepresentation, the per-comment entries inside a
 * comment-listing context. fromJson reads "comment_id" as a Long and "sort_value" as a String in
 * any order and skips other keys. It needs both values before it builds the item. toJson writes
 * the two fields back in that fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CommentListingContextApiRepresentation_ContextItemApiRepresentationJsonAdapter(
  moshi: Moshi
) :
    JsonAdapter<CommentListingContextApiRepresentation.ContextItemApiRepresentation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comment_id", "sort_value")

  /**
   * Requested as the primitive long type, which matches the non-null commentId field.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "commentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sortValue")

  public override fun toString(): String =
      "GeneratedJsonAdapter(CommentListingContextApiRepresentation.ContextItemApiRepresentation)"

  public override fun fromJson(reader: JsonReader):
      CommentListingContextApiRepresentation.ContextItemApiRepresentation {
    reader.beginObject()
    var commentId: Long? = null
    var sortValue: String? = null
    // With duplicate keys the last value wins; an unknown key is skipped together with its whole
    // value, including nested objects or arrays.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          commentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
              "comment_id", reader)
        }
        1 -> {
          sortValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortValue",
              "sort_value", reader)
        }
      }
    }
    reader.endObject()
    // For example, {"comment_id": 7} ends the loop with sortValue still null, so missingProperty
    // throws for "sort_value" instead of building a partial item.
    return CommentListingContextApiRepresentation.ContextItemApiRepresentation(
        commentId = commentId ?: throw Util.missingProperty("commentId", "comment_id", reader),
        sortValue = sortValue ?: throw Util.missingProperty("sortValue", "sort_value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      `value`: CommentListingContextApiRepresentation.ContextItemApiRepresentation?) {
    // Null items must be handled by a nullSafe() wrapper, because this adapter rejects them
    // outright.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment_id")
    longAdapter.toJson(writer, `value`.commentId)
    writer.name("sort_value")
    stringAdapter.toJson(writer, `value`.sortValue)
    writer.endObject()
  }
}
