/*
 * Moshi adapter for one badge image object. fromJson matches keys by index through options, checks
 * each string as it arrives, and skips unknown keys. It throws after the loop if either URI never
 * appeared. toJson writes both keys in order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeImageApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<BadgeImageApiRepresentation>() {

  /**
   * Position matters here: uri is 0 and greyscale_uri is 1 in the when below.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
        "uri",
        "greyscale_uri")

  /**
   * One String adapter serves both fields because they share a type.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java,
        emptySet(), "uri")

  override fun toString(): String {
    return "GeneratedJsonAdapter(BadgeImageApiRepresentation)"
  }

  override fun fromJson(reader: JsonReader): BadgeImageApiRepresentation {
    var uri: String? = null
    var greyScaleUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uri = stringAdapter.fromJson(reader)
          if (uri == null) {
            throw Util.unexpectedNull("uri", "uri", reader)
          }
        }
        1 -> {
          greyScaleUri = stringAdapter.fromJson(reader)
          // A JSON null for greyscale_uri throws with both the Kotlin name greyScaleUri and the
          // JSON name greyscale_uri, so the error maps back to both sides.
          if (greyScaleUri == null) {
            throw Util.unexpectedNull("greyScaleUri", "greyscale_uri", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so an object missing both keys fails on uri first.
    return BadgeImageApiRepresentation(
        uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
        greyScaleUri = greyScaleUri ?: throw Util.missingProperty("greyScaleUri", "greyscale_uri",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgeImageApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("greyscale_uri")
    stringAdapter.toJson(writer, value_.greyScaleUri)
    writer.endObject()
  }
}
