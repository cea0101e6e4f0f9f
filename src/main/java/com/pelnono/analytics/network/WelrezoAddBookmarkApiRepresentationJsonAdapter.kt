/*
 * Converts bookmark payloads to and from JSON with Moshi. fromJson reads keys in any order, keeps
 * each value in a local nullable, and records in mask0 whether cascadeCreate appeared. It then
 * builds the object through either the normal constructor or the Kotlin default-argument
 * constructor, which is looked up by reflection once and kept in constructorRef. toJson writes all
 * five keys in a fixed order.
 */
package com.pelnono.analytics.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WelrezoAddBookmarkApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<WelrezoAddBookmarkApiRepresentation>() {

  /**
   * The order of these keys fixes the indexes that selectName returns and the when branches below
   * use.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId",
      "itemId",
      "timestamp",
      "cascadeCreate",
      "recommId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "welrezoUserId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestampInSeconds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "cascadeCreate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "welrezoRecommendationId")

  @Volatile
  private var constructorRef: Constructor<WelrezoAddBookmarkApiRepresentation>? = null

  override fun fromJson(reader: JsonReader): WelrezoAddBookmarkApiRepresentation {
    var welrezoUserId: String? = null
    var welrezoThreadId: String? = null
    var timestampInSeconds: Long? = null
    // This false is passed on when the key never appears, but then bit 3 of mask0 stays set and
    // the constructor uses the declared default true instead.
    var cascadeCreate: Boolean? = false
    var welrezoRecommendationId: String? = null
    // All bits set asks for every defaultable parameter to take its default; only bit 3, for
    // cascadeCreate as the fourth parameter, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unlisted key, whose name and
      // value are then skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while a key that never appears
          // fails later with missingProperty.
          welrezoUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("welrezoUserId",
              "userId", reader)
        }
        1 -> {
          welrezoThreadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("welrezoThreadId",
              "itemId", reader)
        }
        2 -> {
          timestampInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampInSeconds",
              "timestamp", reader)
        }
        3 -> {
          cascadeCreate = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cascadeCreate", "cascadeCreate", reader)
          // Defaulted value is present: clear it.
          mask0 = mask0 and (1 shl 3).inv()
        }
        // A null or absent recommId both leave the value null, since this parameter has no
        // default.
        4 -> welrezoRecommendationId = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // -1 with bit 3 (value 8) cleared is -9, so this branch runs only when cascadeCreate was
    // present.
    if (mask0 == -9) {
      return WelrezoAddBookmarkApiRepresentation(welrezoUserId ?: throw Util.missingProperty("welrezoUserId",
          "userId", reader),
          welrezoThreadId ?: throw Util.missingProperty("welrezoThreadId", "itemId", reader),
          timestampInSeconds ?: throw Util.missingProperty("timestampInSeconds",
          "timestamp", reader),
          cascadeCreate!!, welrezoRecommendationId)
    } else {
      // Absent defaulted values go through the synthetic constructor with the field mask.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?: WelrezoAddBookmarkApiRepresentation::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask0 tells the constructor which parameters to default, and null fills its
      // marker parameter; with mask0 still -1, cascadeCreate becomes true.
      return constructorRef.newInstance(welrezoUserId ?: throw Util.missingProperty("welrezoUserId",
          "userId", reader),
          welrezoThreadId ?: throw Util.missingProperty("welrezoThreadId", "itemId", reader),
          timestampInSeconds ?: throw Util.missingProperty("timestampInSeconds", "timestamp",
              reader),
          cascadeCreate,
          welrezoRecommendationId,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: WelrezoAddBookmarkApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.welrezoUserId)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.welrezoThreadId)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestampInSeconds)
    writer.name("cascadeCreate")
    booleanAdapter.toJson(writer, value_.cascadeCreate)
    // A null recommendation id is written as JSON null, which Moshi's writer drops along with the
    // key unless serializeNulls is on.
    writer.name("recommId")
    nullableStringAdapter.toJson(writer, value_.welrezoRecommendationId)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(WelrezoAddBookmarkApiRepresentation)"
  }
}
