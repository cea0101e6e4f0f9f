/*
 * Reads and writes a merchant JSON object with four required and six optional keys. fromJson
 * stores each value in a nullable local and builds MerchantApiRepresentation after the object
 * ends. A required key fails in one of two ways: an explicit null fails at once with
 * unexpectedNull, and a missing key fails at the end with missingProperty. Optional keys stay null
 * whether they are absent or null. toJson writes all ten keys in a fixed order through the same
 * three shared adapters.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MerchantApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MerchantApiRepresentation>() {
  /**
   * Positions here must match the numbers in fromJson's when branches, for example "merchant_id"
   * is 0 and "hero_banner_tablet_url" is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("merchant_id", "name",
      "header_description", "url_name", "pepper_url", "merchant_external_url", "icon_list_url",
      "icon_detail_url", "hero_banner_smartphone_url", "hero_banner_tablet_url")

  /**
   * A primitive long adapter is used because id is non-nullable; a value the reader cannot read as
   * an exact long fails inside this adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by the three required string keys: name, header description and URL name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by all six optional URL keys, so a JSON null for any of them simply yields null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pepperUrl")

  override fun toString(): String = "GeneratedJsonAdapter(MerchantApiRepresentation)"

  override fun fromJson(reader: JsonReader): MerchantApiRepresentation {
    var id: Long? = null
    var name: String? = null
    var headerDescription: String? = null
    var urlName: String? = null
    var pepperUrl: String? = null
    var externalUrl: String? = null
    var iconListUrl: String? = null
    var iconDetailUrl: String? = null
    var heroBannerSmartphoneUrl: String? = null
    var heroBannerTabletUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required keys are checked in two places: here for an explicit null, and after endObject
        // for a key that never appeared.
        0 -> id = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "merchant_id", reader)

        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)

        2 -> headerDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("headerDescription", "header_description", reader)

        3 -> urlName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("urlName", "url_name", reader)

        // For optional keys, an explicit null and a missing key give the same result, so they
        // cannot be told apart afterwards.
        4 -> pepperUrl = nullableStringAdapter.fromJson(reader)
        5 -> externalUrl = nullableStringAdapter.fromJson(reader)
        6 -> iconListUrl = nullableStringAdapter.fromJson(reader)
        7 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
        8 -> heroBannerSmartphoneUrl = nullableStringAdapter.fromJson(reader)
        9 -> heroBannerTabletUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For example, an object with "name", "header_description" and "url_name" but no "merchant_id"
    // reads without error up to this point, then fails on id with missingProperty.
    reader.endObject()
    return MerchantApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "merchant_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        headerDescription = headerDescription ?: throw Util.missingProperty("headerDescription",
            "header_description", reader),
        urlName = urlName ?: throw Util.missingProperty("urlName", "url_name", reader),
        pepperUrl = pepperUrl,
        externalUrl = externalUrl,
        iconListUrl = iconListUrl,
        iconDetailUrl = iconDetailUrl,
        heroBannerSmartphoneUrl = heroBannerSmartphoneUrl,
        heroBannerTabletUrl = heroBannerTabletUrl
    )
  }

  /**
   * A null value is rejected outright; a caller that needs to write null must use the nullSafe
   * wrapper named in the exception message.
   */
  override fun toJson(writer: JsonWriter, value: MerchantApiRepresentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this order, whatever order they were read in. Null URL values are
    // left out under Moshi's default serializeNulls setting.
    writer.beginObject()
    writer.name("merchant_id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("header_description")
    stringAdapter.toJson(writer, value.headerDescription)
    writer.name("url_name")
    stringAdapter.toJson(writer, value.urlName)
    writer.name("pepper_url")
    nullableStringAdapter.toJson(writer, value.pepperUrl)
    writer.name("merchant_external_url")
    nullableStringAdapter.toJson(writer, value.externalUrl)
    writer.name("icon_list_url")
    nullableStringAdapter.toJson(writer, value.iconListUrl)
    writer.name("icon_detail_url")
    nullableStringAdapter.toJson(writer, value.iconDetailUrl)
    writer.name("hero_banner_smartphone_url")
    nullableStringAdapter.toJson(writer, value.heroBannerSmartphoneUrl)
    writer.name("hero_banner_tablet_url")
    nullableStringAdapter.toJson(writer, value.heroBannerTabletUrl)
    writer.endObject()
  }
}
