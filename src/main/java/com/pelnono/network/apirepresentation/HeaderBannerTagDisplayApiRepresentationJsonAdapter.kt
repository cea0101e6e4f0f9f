/*
 * Converts between JSON objects and HeaderBannerTagDisplayApiRepresentation with Moshi. fromJson
 * matches each key to a position in options, decodes it with one of the two string adapters, and
 * builds the object only after the whole JSON object has been read. toJson writes the five keys
 * back in a fixed order. display_id, title and template are required and non-null; image_url and
 * image_placeholder_type may be null or absent.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HeaderBannerTagDisplayApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeaderBannerTagDisplayApiRepresentation>() {
  /**
   * The positions here drive the branches in fromJson, from display_id at 0 to template at 4, so
   * reordering these names means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_id", "title",
      "image_url", "image_placeholder_type", "template")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * The capacity of 61 is the exact length of the result: 21 for the prefix, 39 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("HeaderBannerTagDisplayApiRepresentation")
      append(')') }

  public override fun fromJson(reader: JsonReader): HeaderBannerTagDisplayApiRepresentation {
    var id: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var imagePlaceholderType: String? = null
    var template: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching key, or -1 for a key not in options.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "display_id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        // An explicit JSON null and a missing key both leave imageUrl null, and neither is an
        // error.
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        3 -> imagePlaceholderType = nullableStringAdapter.fromJson(reader)
        4 -> template = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("template",
            "template", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here never appeared in the object, so missingProperty
    // reports the absent key, as distinct from the explicit-null errors inside the loop.
    return HeaderBannerTagDisplayApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "display_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl,
        imagePlaceholderType = imagePlaceholderType,
        template = template ?: throw Util.missingProperty("template", "template", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: HeaderBannerTagDisplayApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("image_placeholder_type")
    nullableStringAdapter.toJson(writer, value_.imagePlaceholderType)
    writer.name("template")
    stringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }
}
