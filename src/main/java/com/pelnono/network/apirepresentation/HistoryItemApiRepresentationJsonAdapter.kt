/*
 * Reads and writes HistoryItemApiRepresentation as JSON for Moshi, passing each of the four fields
 * to an adapter obtained from the Moshi instance at construction. fromJson accepts the keys in any
 * order and skips unknown ones. Because no field is nullable, it rejects both explicit nulls and
 * missing keys for all four. toJson writes the fields in a fixed order and refuses a null root
 * value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HistoryItemApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<HistoryItemApiRepresentation>() {
  /**
   * The order matters: selectName returns 0 to 3 in this order, and the branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("history_id", "destination",
      "on_click_analytics_event", "display")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Nested objects are decoded by whichever adapter Moshi supplies for their type, so their own
   * validation and shape rules apply inside this object.
   */
  private val destinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation> =
      moshi.adapter(DestinationApiRepresentation::class.java, emptySet(), "destination")

  private
      val ocularOnClickEventApiRepresentationAdapter: JsonAdapter<OcularOnClickEventApiRepresentation>
      = moshi.adapter(OcularOnClickEventApiRepresentation::class.java, emptySet(),
      "ocularOnClickEvent")

  private
      val searchDisplayApiRepresentationAdapter: JsonAdapter<SearchDisplayApiRepresentation> =
      moshi.adapter(SearchDisplayApiRepresentation::class.java, emptySet(), "display")

  /**
   * The capacity of 50 matches the result: 21 for the prefix, 28 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("HistoryItemApiRepresentation").append(')') }

  public override fun fromJson(reader: JsonReader): HistoryItemApiRepresentation {
    var id: String? = null
    var destination: DestinationApiRepresentation? = null
    var ocularOnClickEvent: OcularOnClickEventApiRepresentation? = null
    var display: SearchDisplayApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull names both the Kotlin property and the JSON key, here id and history_id,
        // together with the reader's path.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "history_id",
            reader)
        1 -> destination =
            destinationApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
        2 -> ocularOnClickEvent =
            ocularOnClickEventApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ocularOnClickEvent", "on_click_analytics_event", reader)
        3 -> display =
            searchDisplayApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display", "display", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null after the loop was absent from the object, and missingProperty reports
    // the JSON key it expected.
    return HistoryItemApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "history_id", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader),
        ocularOnClickEvent = ocularOnClickEvent ?:
            throw Util.missingProperty("ocularOnClickEvent", "on_click_analytics_event", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HistoryItemApiRepresentation?) {
    // Callers that need null output must wrap the adapter with nullSafe(), which handles null
    // before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("history_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("destination")
    destinationApiRepresentationAdapter.toJson(writer, value_.destination)
    writer.name("on_click_analytics_event")
    ocularOnClickEventApiRepresentationAdapter.toJson(writer, value_.ocularOnClickEvent)
    writer.name("display")
    searchDisplayApiRepresentationAdapter.toJson(writer, value_.display)
    writer.endObject()
  }
}
