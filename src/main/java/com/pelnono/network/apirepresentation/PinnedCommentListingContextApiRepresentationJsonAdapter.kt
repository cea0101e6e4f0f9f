/*
 * Reads and writes PinnedCommentListingContextApiRepresentation with Moshi streaming calls.
 * fromJson walks the object's keys, hands the context_items array to a list adapter that Moshi
 * resolves for the nested item type, skips every other key, then builds the data class. toJson
 * writes that single key back through the same delegate.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PinnedCommentListingContextApiRepresentationJsonAdapter(moshi: Moshi) :
        JsonAdapter<PinnedCommentListingContextApiRepresentation>() {
    /**
     * selectName returns the index of the matched key in this list, so 0 means context_items and
     * -1 means any key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("context_items")

    /**
     * Element conversion is delegated to the adapter Moshi resolves for
     * ContextItemApiRepresentation.
     */
    private val listOfContextItemApiRepresentationAdapter: JsonAdapter<List<PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation::class.java),
                    emptySet(),
                    "contextItems")

    override fun toString(): String = "GeneratedJsonAdapter(PinnedCommentListingContextApiRepresentation)"

    override fun fromJson(reader: JsonReader): PinnedCommentListingContextApiRepresentation {
        var contextItems: List<PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation>? = null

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
        // A JSON null under context_items throws unexpectedNull inside the loop, while an absent
        // key leaves contextItems null and throws missingProperty here; an empty array yields an
        // empty list.
        return PinnedCommentListingContextApiRepresentation(
                contextItems = contextItems ?: throw Util.missingProperty("contextItems", "context_items",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PinnedCommentListingContextApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("context_items")
        listOfContextItemApiRepresentationAdapter.toJson(writer, value_.contextItems)
        writer.endObject()
    }
}
