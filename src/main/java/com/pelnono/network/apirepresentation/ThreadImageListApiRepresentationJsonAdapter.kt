/*
 * Reads and writes ThreadImageListApiRepresentation. display_tracking_pixel is optional and may be
 * null, while slots must be present and non-null. Unknown keys are skipped.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ThreadImageListApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreadImageListApiRepresentation>() {
  /**
   * Indexes returned by selectName follow this order: 0 is display_tracking_pixel and 1 is slots.
   */
  private val options: Options = Options.of("display_tracking_pixel", "slots")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "displayTrackingPixel")

  /**
   * The parameterized List type tells Moshi to parse each array element with the
   * SlotApiRepresentation adapter.
   */
  private val listOfSlotApiRepresentationAdapter: JsonAdapter<List<SlotApiRepresentation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlotApiRepresentation::class.java),
      emptySet(), "threadImageSlots")

  override fun toString(): String = "GeneratedJsonAdapter(ThreadImageListApiRepresentation)"

  override fun fromJson(reader: JsonReader): ThreadImageListApiRepresentation {
    reader.beginObject()
    var displayTrackingPixel: String? = null
    var threadImageSlots: List<SlotApiRepresentation>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayTrackingPixel = nullableStringAdapter.fromJson(reader)
        1 -> {
          // An explicit "slots": null throws unexpectedNull, whereas an empty array gives an empty
          // list and is accepted.
          threadImageSlots = listOfSlotApiRepresentationAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("threadImageSlots", "slots", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If slots never appeared, the local stays null and missingProperty is thrown, reporting both
    // the Kotlin name and the JSON key.
    return ThreadImageListApiRepresentation(
        displayTrackingPixel = displayTrackingPixel,
        threadImageSlots = threadImageSlots ?: throw Util.missingProperty("threadImageSlots",
            "slots", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreadImageListApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_tracking_pixel")
    nullableStringAdapter.toJson(writer, value_.displayTrackingPixel)
    writer.name("slots")
    // Slots are always written, in list order, after the pixel key.
    listOfSlotApiRepresentationAdapter.toJson(writer, value_.threadImageSlots)
    writer.endObject()
  }
}
