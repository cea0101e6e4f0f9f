/*
 * Reads and writes NorveVexApiRepresentation as a JSON object. fromJson matches each key against
 * options by index and hands each value to the string or nested-object adapter. It builds the
 * result only after the whole object has been consumed. toJson writes the four keys back in a
 * fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NorveVexApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NorveVexApiRepresentation>() {
  /**
   * selectName returns the position of the key in this list, so this order must match the when
   * branches in fromJson: 0 is views and 3 is next_update_in.
   */
  private val options: Options = Options.of("views", "visits", "clicks", "next_update_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "views")

  /**
   * This adapter is nullable because next_update_in may be absent or JSON null, and either case
   * leaves nextUpdateIn null.
   */
  private val nullableNorveVexNextUpdateInApiRepresentationAdapter:
      JsonAdapter<NorveVexNextUpdateInApiRepresentation?> =
      moshi.adapter(NorveVexNextUpdateInApiRepresentation::class.java, emptySet(),
      "nextUpdateIn")

  override fun toString(): String = "GeneratedJsonAdapter(NorveVexApiRepresentation)"

  override fun fromJson(reader: JsonReader): NorveVexApiRepresentation {
    reader.beginObject()
    var views: String? = null
    var visits: String? = null
    var clicks: String? = null
    var nextUpdateIn: NorveVexNextUpdateInApiRepresentation? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required string fails at once with unexpectedNull, and a repeated
          // key overwrites the earlier value.
          views = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("views", "views", reader)
        }
        1 -> {
          visits = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("visits", "visits", reader)
        }
        2 -> {
          clicks = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("clicks", "clicks", reader)
        }
        3 -> nextUpdateIn = nullableNorveVexNextUpdateInApiRepresentationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null, so a missing views, visits or clicks
    // throws missingProperty, while a missing next_update_in simply stays null.
    return NorveVexApiRepresentation(
        views = views ?: throw Util.missingProperty("views", "views", reader),
        visits = visits ?: throw Util.missingProperty("visits", "visits", reader),
        clicks = clicks ?: throw Util.missingProperty("clicks", "clicks", reader),
        nextUpdateIn = nextUpdateIn
    )
  }

  override fun toJson(writer: JsonWriter, value_: NorveVexApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("views")
    stringAdapter.toJson(writer, value_.views)
    writer.name("visits")
    stringAdapter.toJson(writer, value_.visits)
    writer.name("clicks")
    stringAdapter.toJson(writer, value_.clicks)
    writer.name("next_update_in")
    // A null nextUpdateIn is still passed to the nullable adapter rather than skipped.
    nullableNorveVexNextUpdateInApiRepresentationAdapter.toJson(writer, value_.nextUpdateIn)
    writer.endObject()
  }
}
