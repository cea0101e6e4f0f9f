/*
 * Converts ThreadListingContextApiRepresentation to and from a JSON object by handing each field
 * to an adapter taken from the Moshi instance at construction. fromJson collects the three known
 * keys into nullable locals and skips any other key together with its value. It checks the
 * required fields only after the whole object is consumed, so key order does not matter. The list
 * adapter reads and writes each element with whatever adapter Moshi supplies for
 * ContextItemApiRepresentation, and toJson emits all three keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ThreadListingContextApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreadListingContextApiRepresentation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sort_direction",
      "last_highlights_recommendation_id", "context_items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sortDirection")

  /**
   * Typed as nullable so that a JSON null read for last_highlights_recommendation_id is kept as
   * null instead of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastHighlightsRecommendationId")

  private val listOfContextItemApiRepresentationAdapter:
      JsonAdapter<List<ThreadListingContextApiRepresentation.ContextItemApiRepresentation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ThreadListingContextApiRepresentation.ContextItemApiRepresentation::class.java), emptySet(),
      "contextItems")

  override fun toString(): String = "GeneratedJsonAdapter(ThreadListingContextApiRepresentation)"

  override fun fromJson(reader: JsonReader): ThreadListingContextApiRepresentation {
    var sortDirection: String? = null
    var lastHighlightsRecommendationId: String? = null
    var contextItems:
        List<ThreadListingContextApiRepresentation.ContextItemApiRepresentation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sortDirection = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sortDirection", "sort_direction", reader)
        // There is no null check here, so an explicit null and an absent key both leave this field
        // null in the result.
        1 -> lastHighlightsRecommendationId = nullableStringAdapter.fromJson(reader)
        // For example, {"sort_direction":"desc","context_items":[]} parses with a null
        // recommendation id and an empty item list, while an object without context_items ends in
        // missingProperty.
        2 -> contextItems = listOfContextItemApiRepresentationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("contextItems", "context_items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThreadListingContextApiRepresentation(
        sortDirection = sortDirection ?: throw Util.missingProperty("sortDirection",
            "sort_direction", reader),
        lastHighlightsRecommendationId = lastHighlightsRecommendationId,
        contextItems = contextItems ?: throw Util.missingProperty("contextItems", "context_items",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ThreadListingContextApiRepresentation?) {
    // Callers that may pass null need the nullSafe() wrapper, which handles null before this
    // adapter is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sort_direction")
    stringAdapter.toJson(writer, value.sortDirection)
    writer.name("last_highlights_recommendation_id")
    nullableStringAdapter.toJson(writer, value.lastHighlightsRecommendationId)
    writer.name("context_items")
    listOfContextItemApiRepresentationAdapter.toJson(writer, value.contextItems)
    writer.endObject()
  }
}
