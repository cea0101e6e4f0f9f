/*
 * Converts one pinned comment context item between JSON and its data class with Moshi streaming
 * calls. fromJson matches comment_id and sort_value by index, reads them through a primitive long
 * adapter and a String adapter, and skips other keys; both fields must be present and non-null.
 * toJson writes the two keys in that fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinnedCommentListingContextApiRepresentation_ContextItemApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation>() {
    /**
     * Index 0 is comment_id and 1 is sort_value; the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id", "sort_value")

    /**
     * Resolved for the primitive long type rather than the boxed Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "commentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sortValue")

    override fun toString(): String =
            "GeneratedJsonAdapter(PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation)"

    override fun fromJson(reader: JsonReader): PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation {
        // These nullable locals record which keys were seen; a null after the loop means the key
        // never appeared.
        var commentId: Long? = null
        var sortValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> commentId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commentId", "comment_id", reader)
                1 -> sortValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sortValue", "sort_value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"comment_id": 7, "sort_value": "a", "x": 1} yields commentId 7 and sortValue
        // "a" with x skipped, while leaving out sort_value throws missingProperty.
        return PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation(
                commentId = commentId ?: throw Util.missingProperty("commentId", "comment_id", reader),
                sortValue = sortValue ?: throw Util.missingProperty("sortValue", "sort_value", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        value_: PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        longAdapter.toJson(writer, value_.commentId)
        writer.name("sort_value")
        stringAdapter.toJson(writer, value_.sortValue)
        writer.endObject()
    }
}
