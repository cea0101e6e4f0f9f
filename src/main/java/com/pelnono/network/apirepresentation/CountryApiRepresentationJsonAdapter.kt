/*
 * Converts between JSON objects and CountryApiRepresentation. fromJson requires "iso" and "name"
 * as non-null strings, read through one shared String adapter. It reads "is_top" through a
 * nullable Boolean adapter, so that key may be missing or null, and it skips unknown keys. toJson
 * writes all three names in order and passes isTop to the nullable adapter even when it is null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CountryApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryApiRepresentation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iso", "name", "is_top")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iso")

  /**
   * Uses the boxed Boolean type, so a JSON null is read as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTop")

  public override fun toString(): String = "GeneratedJsonAdapter(CountryApiRepresentation)"

  public override fun fromJson(reader: JsonReader): CountryApiRepresentation {
    reader.beginObject()
    var iso: String? = null
    var name: String? = null
    var isTop: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          iso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso", "iso", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          // There is no elvis check here: an absent key and an explicit null both leave isTop
          // null, and toData later turns that null into false.
          isTop = nullableBooleanAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // iso and name throw missingProperty when absent, while isTop is passed through unchanged.
    return CountryApiRepresentation(
        iso = iso ?: throw Util.missingProperty("iso", "iso", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        isTop = isTop
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: CountryApiRepresentation?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iso")
    stringAdapter.toJson(writer, `value`.iso)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("is_top")
    nullableBooleanAdapter.toJson(writer, `value`.isTop)
    writer.endObject()
  }
}
