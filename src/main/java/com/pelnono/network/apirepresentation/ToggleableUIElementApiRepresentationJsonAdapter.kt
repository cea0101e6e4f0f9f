/*
 * Reads and writes the one-key JSON object {"label": ...} for
 * ToggleableUIElementApiRepresentation. fromJson scans every key, keeps label and skips all
 * others. It fails if label is null or never appears. toJson rejects a null value and always
 * writes exactly one key, label.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ToggleableUIElementApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ToggleableUIElementApiRepresentation>() {
  /**
   * "label" is index 0, which is the only non-skip branch in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun toString(): String = "GeneratedJsonAdapter(ToggleableUIElementApiRepresentation)"

  override fun fromJson(reader: JsonReader): ToggleableUIElementApiRepresentation {
    reader.beginObject()
    var label: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated label key overwrites the earlier value, so the last one read wins.
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their full values are discarded.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no label key, such as {}, throws missingProperty here.
    return ToggleableUIElementApiRepresentation(
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, representation: ToggleableUIElementApiRepresentation?) {
    if (representation == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, representation.label)
    writer.endObject()
  }
}
