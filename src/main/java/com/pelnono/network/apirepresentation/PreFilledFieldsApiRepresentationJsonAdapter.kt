/*
 * Converts PreFilledFieldsApiRepresentation to and from JSON with Moshi. Every field is nullable,
 * so fromJson has no missing or null checks: absent keys stay null and unknown keys are skipped.
 * The merchant object goes through the adapter Moshi supplies for its class, so that adapter's
 * rules apply inside it. toJson writes all six keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PreFilledFieldsApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<PreFilledFieldsApiRepresentation>() {
  /**
   * Index order must match the branches in fromJson; remote_images feeds imageList.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "url", "code", "remote_images", "merchant")

  /**
   * One adapter serves title, description, url and code.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  /**
   * The parameterized type makes each list element decode as a string.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageList")

  private val nullablePrefilledFieldsMerchantApiRepresentationAdapter: JsonAdapter<PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation?> = moshi.adapter<PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation?>(PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation::class.java, emptySet(), "merchant")

  override fun toString(): String = "GeneratedJsonAdapter(PreFilledFieldsApiRepresentation)"

  override fun fromJson(reader: JsonReader): PreFilledFieldsApiRepresentation {
    var title: String? = null
    var description: String? = null
    var url: String? = null
    var code: String? = null
    var imageList: List<String>? = null
    var merchant: PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a name not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        3 -> code = nullableStringAdapter.fromJson(reader)
        // A null or absent remote_images gives a null list, not an empty one.
        4 -> imageList = nullableListOfStringAdapter.fromJson(reader)
        5 -> merchant = nullablePrefilledFieldsMerchantApiRepresentationAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No required fields: {} yields an object with all six fields null.
    return PreFilledFieldsApiRepresentation(
        title = title,
        description = description,
        url = url,
        code = code,
        imageList = imageList,
        merchant = merchant)
  }

  override fun toJson(writer: JsonWriter, value_: PreFilledFieldsApiRepresentation?) {
    // A null value is rejected; callers wrap the adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("remote_images")
    nullableListOfStringAdapter.toJson(writer, value_.imageList)
    writer.name("merchant")
    nullablePrefilledFieldsMerchantApiRepresentationAdapter.toJson(writer, value_.merchant)
    writer.endObject()
  }
}
