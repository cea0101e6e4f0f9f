/*
 * Reads and writes WelrezoRemoveRatingApiRepresentation as a JSON object through Moshi. fromJson
 * collects the three fields in any order into nullable locals and skips unknown names. It then
 * builds the data class, throwing if userId or itemId never appeared. toJson writes all three
 * names in a fixed order and sends recommId through the nullable adapter, so a null id is written
 * out rather than left out.
 */
package com.pelnono.analytics.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WelrezoRemoveRatingApiRepresentationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WelrezoRemoveRatingApiRepresentation>() {
  /**
   * The order here is what selectName returns: 0 for userId, 1 for itemId, 2 for recommId, and -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "itemId", "recommId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "welrezoUserId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "welrezoRecommendationId")

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("WelrezoRemoveRatingApiRepresentation")
      append(')') }

  public override fun fromJson(reader: JsonReader): WelrezoRemoveRatingApiRepresentation {
    var welrezoUserId: String? = null
    var welrezoThreadId: String? = null
    var welrezoRecommendationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required id throws at once instead of leaving the local null.
        0 -> welrezoUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("welrezoUserId", "userId", reader)
        1 -> welrezoThreadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("welrezoThreadId", "itemId", reader)
        // An explicit null and an absent recommId both leave the field null.
        2 -> welrezoRecommendationId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name that repeats keeps its last value, and a required name that was never seen throws
    // missingProperty here.
    return WelrezoRemoveRatingApiRepresentation(
        welrezoUserId = welrezoUserId ?: throw Util.missingProperty("welrezoUserId", "userId",
            reader),
        welrezoThreadId = welrezoThreadId ?: throw Util.missingProperty("welrezoThreadId",
            "itemId", reader),
        welrezoRecommendationId = welrezoRecommendationId,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WelrezoRemoveRatingApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.welrezoUserId)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.welrezoThreadId)
    writer.name("recommId")
    nullableStringAdapter.toJson(writer, value_.welrezoRecommendationId)
    writer.endObject()
  }
}
