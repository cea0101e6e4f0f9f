/*
 * Reads and writes BadgeFullApiRepresentation with Moshi streaming calls instead of reflection.
 * The options table turns each JSON key into an index that fromJson switches on, and delegate
 * adapters built once from the given Moshi convert each value. fromJson collects fields into
 * nullable locals in any key order and builds the object only after the loop, so a required key
 * that is null or missing throws. toJson writes all six keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeFullApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeFullApiRepresentation>() {

  /**
   * The index of each string must match its branch in fromJson, with badge_id as 0 and images as
   * 5. Reordering these strings without changing the branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
        "badge_id",
        "description",
        "locked_description",
        "name",
        "detail",
        "images")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java,
        emptySet(), "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java,
        emptySet(), "lockedDescription")

  private val badgeImageListApiRepresentationAdapter: JsonAdapter<BadgeImageListApiRepresentation> =
    moshi.adapter(BadgeImageListApiRepresentation::class.java,
        emptySet(), "images")

  override fun toString(): String {
    return "GeneratedJsonAdapter(BadgeFullApiRepresentation)"
  }

  override fun fromJson(reader: JsonReader): BadgeFullApiRepresentation {
    // These locals record which keys were seen. A null left after the loop means that key never
    // appeared.
    var id: Long? = null
    var description: String? = null
    var lockedDescription: String? = null
    var name: String? = null
    var detail: String? = null
    var images: BadgeImageListApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          // A JSON null for a non-null property fails here. The error names both the Kotlin
          // property and the JSON key.
          if (id == null) {
            throw Util.unexpectedNull("id", "badge_id", reader)
          }
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        // No null check here: locked_description accepts null and stays null when absent, matching
        // the nullable constructor parameter.
        2 -> lockedDescription = nullableStringAdapter.fromJson(reader)
        3 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        4 -> {
          detail = stringAdapter.fromJson(reader)
          if (detail == null) {
            throw Util.unexpectedNull("detail", "detail", reader)
          }
        }
        5 -> {
          images = badgeImageListApiRepresentationAdapter.fromJson(reader)
          if (images == null) {
            throw Util.unexpectedNull("images", "images", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue must be called together for an unknown key, so that the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are caught here, in argument order. For example, an object with only
    // badge_id throws for description first.
    return BadgeFullApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "badge_id", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        lockedDescription = lockedDescription,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgeFullApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options.
    writer.beginObject()
    writer.name("badge_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("locked_description")
    nullableStringAdapter.toJson(writer, value_.lockedDescription)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.name("images")
    badgeImageListApiRepresentationAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
