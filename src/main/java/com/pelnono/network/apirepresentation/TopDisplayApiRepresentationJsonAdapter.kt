/*
 * Converts top display JSON objects to and from TopDisplayApiRepresentation with Moshi. Reading
 * matches keys against a fixed options table and collects values into local slots, skipping
 * unknown keys. It requires only display_id, title and template. Two String adapters share the
 * work: a non-null one that rejects JSON null and a nullable one for image_url and
 * image_placeholder_type. Writing emits all five keys in a fixed order through those same
 * adapters.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopDisplayApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopDisplayApiRepresentation>() {
  /**
   * Index positions here match the when branches in fromJson; for example,
   * "image_placeholder_type" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_id", "title",
      "image_url", "image_placeholder_type", "template")

  /**
   * One non-null adapter is shared by id, title and template; a JSON null for any of them throws
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This adapter is for the same String class but is typed as nullable, so a JSON null is returned
   * as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  override fun toString(): String = "GeneratedJsonAdapter(TopDisplayApiRepresentation)"

  override fun fromJson(reader: JsonReader): TopDisplayApiRepresentation {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var imagePlaceholderType: String? = null
    var template: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "display_id",
              reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          // No null check here, so a JSON null for image_url and an absent image_url both leave
          // imageUrl null.
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          imagePlaceholderType = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          template = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("template",
              "template", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id, title and template must be present. For example,
    // {"display_id":"a","title":"t","template":"x"} builds with imageUrl and imagePlaceholderType
    // null.
    return TopDisplayApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "display_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl,
        imagePlaceholderType = imagePlaceholderType,
        template = template ?: throw Util.missingProperty("template", "template", reader)
    )
  }

  /**
   * A null representation throws; wrap this adapter with nullSafe() to write null. The two
   * optional fields go through the nullable adapter, so null values are accepted there.
   */
  override fun toJson(writer: JsonWriter, representation: TopDisplayApiRepresentation?) {
    if (representation == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_id")
    stringAdapter.toJson(writer, representation.id)
    writer.name("title")
    stringAdapter.toJson(writer, representation.title)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, representation.imageUrl)
    writer.name("image_placeholder_type")
    nullableStringAdapter.toJson(writer, representation.imagePlaceholderType)
    writer.name("template")
    stringAdapter.toJson(writer, representation.template)
    writer.endObject()
  }
}
