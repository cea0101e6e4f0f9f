/*
 * Reads and writes ScreenInfoApiRepresentation as JSON through Moshi, mapping fourteen snake_case
 * keys onto its properties. The delegate adapters come from the Moshi instance once, in the
 * constructor, and every call reuses them. fromJson collects values in whatever order the keys
 * arrive. It then builds the object, and throws if any of the seven required properties is missing
 * or null. toJson writes all fourteen keys back in one fixed order.
 */
package com.pelnono.network.apirepresentation

import com.pelnono.network.apirepresentation.ThreadPreValidationResultApiRepresentation.ScreenInfoApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ThreadPreValidationResultApiRepresentation_ScreenInfoApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ScreenInfoApiRepresentation>() {
  /**
   * selectName returns the position of the name in this list, and the branches 0 to 13 in fromJson
   * rely on that; reordering or inserting a name without renumbering the branches sends values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header_title", "image_url", "title", "description",
      "threads", "button1_text", "button1_behavior", "button1_destination",
      "button1_onclick_pixel_url", "button2_text", "button2_behavior", "button2_destination",
      "button2_onclick_pixel_url", "screen_view_pixel_url")

  /**
   * All seven required String properties share this adapter, because the third argument only
   * labels the lookup for diagnostics. A JSON null still comes back as null, and the callers turn
   * that into an exception.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headerTitle")

  /**
   * Handles image_url and the three pixel URL keys, where a JSON null is kept as a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  /**
   * A JSON null for threads yields a null list, not an empty one.
   */
  private val nullableListOfThreadApiRepresentationAdapter:
      JsonAdapter<List<ThreadApiRepresentation>?> = moshi.adapter(Types.newParameterizedType(List::
      class.java, ThreadApiRepresentation::class.java), emptySet(), "threads")

  private val nullableDestinationApiRepresentationAdapter:
      JsonAdapter<DestinationApiRepresentation?> = moshi.adapter(DestinationApiRepresentation::
      class.java, emptySet(), "button1Destination")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"ThreadPreValidationResultApiRepresentation.ScreenInfoApiRepresentation"})"

  /**
   * A required key can fail in two places. For example, title set to null throws as soon as it is
   * read and names its JSON path. An object with no header_title at all reads to the end and only
   * then fails with missingProperty. When a key appears twice, the last value wins.
   */
  public override fun fromJson(reader: JsonReader): ScreenInfoApiRepresentation {
    // Every local starts null, which is how the code later tells a key that never appeared from
    // one that did.
    var headerTitle: String? = null
    var image: String? = null
    var title: String? = null
    var description: String? = null
    var threads: List<ThreadApiRepresentation>? = null
    var button1Text: String? = null
    var button1Behavior: String? = null
    var button1Destination: DestinationApiRepresentation? = null
    var button1OnClickPixelUrl: String? = null
    var button2Text: String? = null
    var button2Behavior: String? = null
    var button2Destination: DestinationApiRepresentation? = null
    var button2OnClickPixelUrl: String? = null
    var screenViewPixelUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> headerTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerTitle",
            "header_title", reader)
        // Optional, so a null or absent image_url leaves image null without error.
        1 -> image = nullableStringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> threads = nullableListOfThreadApiRepresentationAdapter.fromJson(reader)
        5 -> button1Text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button1Text",
            "button1_text", reader)
        6 -> button1Behavior = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("button1Behavior", "button1_behavior", reader)
        7 -> button1Destination = nullableDestinationApiRepresentationAdapter.fromJson(reader)
        8 -> button1OnClickPixelUrl = nullableStringAdapter.fromJson(reader)
        9 -> button2Text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button2Text",
            "button2_text", reader)
        10 -> button2Behavior = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("button2Behavior", "button2_behavior", reader)
        11 -> button2Destination = nullableDestinationApiRepresentationAdapter.fromJson(reader)
        12 -> button2OnClickPixelUrl = nullableStringAdapter.fromJson(reader)
        13 -> screenViewPixelUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects or arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required checks, so missing-property errors are raised only after
    // the closing brace is consumed.
    reader.endObject()
    // Required properties are checked in argument order, so if both header_title and title are
    // absent, the error names headerTitle.
    return ScreenInfoApiRepresentation(
        headerTitle = headerTitle ?: throw Util.missingProperty("headerTitle", "header_title",
            reader),
        image = image,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        threads = threads,
        button1Text = button1Text ?: throw Util.missingProperty("button1Text", "button1_text",
            reader),
        button1Behavior = button1Behavior ?: throw Util.missingProperty("button1Behavior",
            "button1_behavior", reader),
        button1Destination = button1Destination,
        button1OnClickPixelUrl = button1OnClickPixelUrl,
        button2Text = button2Text ?: throw Util.missingProperty("button2Text", "button2_text",
            reader),
        button2Behavior = button2Behavior ?: throw Util.missingProperty("button2Behavior",
            "button2_behavior", reader),
        button2Destination = button2Destination,
        button2OnClickPixelUrl = button2OnClickPixelUrl,
        screenViewPixelUrl = screenViewPixelUrl
    )
  }

  /**
   * A null value throws instead of being written as JSON null; nullable properties inside value
   * still go through the nullable adapters.
   */
  public override fun toJson(writer: JsonWriter, value: ScreenInfoApiRepresentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the same order, whatever order they arrived in, and this code
    // writes optional ones even when they are null.
    writer.beginObject()
    writer.name("header_title")
    stringAdapter.toJson(writer, value.headerTitle)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("threads")
    nullableListOfThreadApiRepresentationAdapter.toJson(writer, value.threads)
    writer.name("button1_text")
    stringAdapter.toJson(writer, value.button1Text)
    writer.name("button1_behavior")
    stringAdapter.toJson(writer, value.button1Behavior)
    writer.name("button1_destination")
    nullableDestinationApiRepresentationAdapter.toJson(writer, value.button1Destination)
    writer.name("button1_onclick_pixel_url")
    nullableStringAdapter.toJson(writer, value.button1OnClickPixelUrl)
    writer.name("button2_text")
    stringAdapter.toJson(writer, value.button2Text)
    writer.name("button2_behavior")
    stringAdapter.toJson(writer, value.button2Behavior)
    writer.name("button2_destination")
    nullableDestinationApiRepresentationAdapter.toJson(writer, value.button2Destination)
    writer.name("button2_onclick_pixel_url")
    nullableStringAdapter.toJson(writer, value.button2OnClickPixelUrl)
    writer.name("screen_view_pixel_url")
    nullableStringAdapter.toJson(writer, value.screenViewPixelUrl)
    writer.endObject()
  }
}
