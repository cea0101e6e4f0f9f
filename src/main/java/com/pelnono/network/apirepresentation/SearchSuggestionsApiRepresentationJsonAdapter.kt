/*
 * Converts SearchSuggestionsApiRepresentation to and from JSON objects for Moshi, mapping
 * snake_case keys onto camelCase properties. Delegate adapters for the strings, the item list, the
 * optional boolean and the two nested optional objects are fetched from the Moshi instance once,
 * at construction, and reused on every call. fromJson gathers values into local nullable variables
 * while it scans the object, then checks the required ones after endObject, so key order in the
 * input does not matter. toJson writes all seven keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
public class SearchSuggestionsApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchSuggestionsApiRepresentation>() {
  /**
   * Each key's position is the index selectName returns, so "should_display_section_title" at
   * index 4 lands in the shouldDisplaySection branch. These names and the when branches in
   * fromJson must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section_id",
      "section_title", "section_items", "section_analytics_id",
      "should_display_section_title", "section_view_all_destination",
      "section_view_all_on_click_analytics_event")

  /**
   * This single string adapter is shared by sectionId, sectionTitle and sectionAnalyticsId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionId")

  private val listOfSearchSectionItemApiRepresentationAdapter:
      JsonAdapter<List<SearchSectionItemApiRepresentation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchSectionItemApiRepresentation::class.java), emptySet(), "sectionItems")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "shouldDisplaySection")

  private val nullableDestinationApiRepresentationAdapter:
      JsonAdapter<DestinationApiRepresentation?> = moshi.adapter(DestinationApiRepresentation::class.java,
      emptySet(), "viewAllDestination")

  private val nullableOcularOnClickEventApiRepresentationAdapter:
      JsonAdapter<OcularOnClickEventApiRepresentation?> =
      moshi.adapter(OcularOnClickEventApiRepresentation::class.java, emptySet(),
      "viewAllOcularOnClickEvent")

  /**
   * The capacity 56 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 34 of
   * the class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SearchSuggestionsApiRepresentation").append(')') }

  /**
   * A required field raises unexpectedNull when its key holds JSON null, and missingProperty when
   * its key never appears. The three optional fields stay null in either case. A repeated key
   * overwrites the earlier value, so the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): SearchSuggestionsApiRepresentation {
    var sectionId: String? = null
    var sectionTitle: String? = null
    var sectionItems: List<SearchSectionItemApiRepresentation>? = null
    var sectionAnalyticsId: String? = null
    var shouldDisplaySection: Boolean? = null
    var viewAllDestination: DestinationApiRepresentation? = null
    var viewAllOcularOnClickEvent: OcularOnClickEventApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sectionId = stringAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("sectionId", "section_id", reader)

        1 -> sectionTitle = stringAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("sectionTitle", "section_title", reader)

        2 -> sectionItems = listOfSearchSectionItemApiRepresentationAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("sectionItems", "section_items", reader)

        3 -> sectionAnalyticsId = stringAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("sectionAnalyticsId", "section_analytics_id", reader)

        // There is no null check here, so an absent or null should_display_section_title gives a
        // null shouldDisplaySection.
        4 -> shouldDisplaySection = nullableBooleanAdapter.fromJson(reader)
        5 -> viewAllDestination = nullableDestinationApiRepresentationAdapter.fromJson(reader)
        6 -> viewAllOcularOnClickEvent =
            nullableOcularOnClickEventApiRepresentationAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well leaves the reader at the next key, so unknown server
          // fields are ignored instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    // The required-field checks run after the whole object is consumed, because only then is it
    // known which keys never appeared.
    reader.endObject()
    return SearchSuggestionsApiRepresentation(
        sectionId = sectionId ?: throw Util.missingProperty("sectionId", "section_id", reader),
        sectionTitle = sectionTitle ?: throw Util.missingProperty("sectionTitle", "section_title",
            reader),
        sectionItems = sectionItems ?: throw Util.missingProperty("sectionItems", "section_items",
            reader),
        sectionAnalyticsId = sectionAnalyticsId ?:
            throw Util.missingProperty("sectionAnalyticsId", "section_analytics_id", reader),
        shouldDisplaySection = shouldDisplaySection,
        viewAllDestination = viewAllDestination,
        viewAllOcularOnClickEvent = viewAllOcularOnClickEvent,
      )
  }

  public override fun toJson(writer: JsonWriter, value: SearchSuggestionsApiRepresentation?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section_id")
    stringAdapter.toJson(writer, value.sectionId)
    writer.name("section_title")
    stringAdapter.toJson(writer, value.sectionTitle)
    writer.name("section_items")
    listOfSearchSectionItemApiRepresentationAdapter.toJson(writer, value.sectionItems)
    writer.name("section_analytics_id")
    stringAdapter.toJson(writer, value.sectionAnalyticsId)
    // The three optional values go through nullable adapters, so a null property is written as
    // JSON null. The writer drops that null together with its name unless serializeNulls is
    // enabled.
    writer.name("should_display_section_title")
    nullableBooleanAdapter.toJson(writer, value.shouldDisplaySection)
    writer.name("section_view_all_destination")
    nullableDestinationApiRepresentationAdapter.toJson(writer, value.viewAllDestination)
    writer.name("section_view_all_on_click_analytics_event")
    nullableOcularOnClickEventApiRepresentationAdapter.toJson(writer, value.viewAllOcularOnClickEvent)
    writer.endObject()
  }
}
