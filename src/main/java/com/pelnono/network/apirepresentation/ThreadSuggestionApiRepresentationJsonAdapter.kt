/*
 * Reads and writes ThreadSuggestionApiRepresentation as JSON through Moshi, using five keys.
 * fromJson gathers values in any key order and skips unknown keys. It then builds the object,
 * throwing when destination, display_type or display_information is absent or explicitly null.
 * toJson writes the five keys in a fixed order. The delegate adapters come from the Moshi instance
 * once, at construction, and every call shares them.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ThreadSuggestionApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ThreadSuggestionApiRepresentation>() {
  /**
   * selectName returns indices 0 to 4 in this order, and the branches in fromJson are numbered to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("impression_tracking_pixel_url", "destination",
      "display_type", "display_information", "on_click_analytics_event")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "impressionTrackingPixelUrl")

  /**
   * The type is non-null, yet fromJson still guards this adapter's result against null with
   * unexpectedNull.
   */
  private val destinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation> =
      moshi.adapter(DestinationApiRepresentation::class.java, emptySet(), "destination")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayType")

  private val threadSuggestionDisplayInformationApiRepresentationAdapter:
      JsonAdapter<ThreadSuggestionDisplayInformationApiRepresentation> = moshi.adapter(
      ThreadSuggestionDisplayInformationApiRepresentation::class.java, emptySet(),
      "displayInformation")

  private val nullableOcularOnClickEventApiRepresentationAdapter:
      JsonAdapter<OcularOnClickEventApiRepresentation?> =
      moshi.adapter(OcularOnClickEventApiRepresentation::class.java, emptySet(),
      "onClickAnalyticsEvent")

  public override fun toString(): String = "GeneratedJsonAdapter(${"ThreadSuggestionApiRepresentation"})"

  /**
   * For example, a payload with only destination and display_type reads to the end and then fails
   * with missingProperty for displayInformation. A payload with display_type set to null fails as
   * soon as that key is read. Optional keys may be absent or null without error.
   */
  public override fun fromJson(reader: JsonReader): ThreadSuggestionApiRepresentation {
    var impressionTrackingPixelUrl: String? = null
    var destination: DestinationApiRepresentation? = null
    var displayType: String? = null
    var displayInformation: ThreadSuggestionDisplayInformationApiRepresentation? = null
    var onClickAnalyticsEvent: OcularOnClickEventApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> impressionTrackingPixelUrl = nullableStringAdapter.fromJson(reader)
        1 -> destination = destinationApiRepresentationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("destination", "destination", reader)
        2 -> displayType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayType", "display_type", reader)
        3 -> displayInformation =
            threadSuggestionDisplayInformationApiRepresentationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayInformation", "display_information", reader)
        4 -> onClickAnalyticsEvent =
            nullableOcularOnClickEventApiRepresentationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader on the next key, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    // Required checks run only after the object is closed, in argument order, so destination is
    // reported before displayType when both are absent.
    reader.endObject()
    return ThreadSuggestionApiRepresentation(
        impressionTrackingPixelUrl = impressionTrackingPixelUrl,
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader),
        displayType = displayType ?: throw Util.missingProperty("displayType", "display_type",
            reader),
        displayInformation = displayInformation ?:
            throw Util.missingProperty("displayInformation", "display_information", reader),
        onClickAnalyticsEvent = onClickAnalyticsEvent
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: ThreadSuggestionApiRepresentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("impression_tracking_pixel_url")
    nullableStringAdapter.toJson(writer, value.impressionTrackingPixelUrl)
    writer.name("destination")
    destinationApiRepresentationAdapter.toJson(writer, value.destination)
    writer.name("display_type")
    stringAdapter.toJson(writer, value.displayType)
    writer.name("display_information")
    threadSuggestionDisplayInformationApiRepresentationAdapter.toJson(writer,
        value.displayInformation)
    writer.name("on_click_analytics_event")
    nullableOcularOnClickEventApiRepresentationAdapter.toJson(writer, value.onClickAnalyticsEvent)
    writer.endObject()
  }
}
