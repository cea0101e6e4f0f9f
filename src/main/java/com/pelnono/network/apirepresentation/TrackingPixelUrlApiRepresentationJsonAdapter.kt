/*
 * Reads and writes TrackingPixelUrlApiRepresentation as a JSON object with one key,
 * display_tracking_pixel, and hands the value to a nullable Moshi string adapter. Unknown keys are
 * skipped. An absent key and a null key both give a null pixelUrl rather than an error.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TrackingPixelUrlApiRepresentationJsonAdapter(moshi: Moshi) :
  JsonAdapter<TrackingPixelUrlApiRepresentation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display_tracking_pixel")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pixelUrl")

  override fun toString(): String = "GeneratedJsonAdapter(TrackingPixelUrlApiRepresentation)"

  override fun fromJson(reader: JsonReader): TrackingPixelUrlApiRepresentation {
    var pixelUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, which is 0 here, or -1 for any other key;
      // if the key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> pixelUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackingPixelUrlApiRepresentation(pixelUrl = pixelUrl)
  }

  /**
   * The key is always written, with a JSON null when pixelUrl is null.
   */
  override fun toJson(writer: JsonWriter, value_: TrackingPixelUrlApiRepresentation?) {
    if (value_
            == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_tracking_pixel")
    nullableStringAdapter.toJson(writer, value_.pixelUrl)
    writer.endObject()
  }
}
