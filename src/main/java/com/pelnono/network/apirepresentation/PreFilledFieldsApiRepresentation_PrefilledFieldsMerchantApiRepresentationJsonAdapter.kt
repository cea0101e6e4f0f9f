/*
 * Converts the nested merchant record to and from a JSON object with keys "name" and
 * "icon_detail_url", using Moshi's streaming reader and writer. fromJson walks the object key by
 * key, holding each value in a local variable, and only builds the record after the closing brace.
 * toJson writes both keys in a fixed order. The two string adapters are fetched from the Moshi
 * instance once, at construction, and reused by every call.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreFilledFieldsApiRepresentation_PrefilledFieldsMerchantApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation>() {
    /**
     * Key order fixes the branch numbers in fromJson: selectName returns 0 for "name", 1 for
     * "icon_detail_url", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "icon_detail_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconDetailUrl")

    override fun toString(): String =
        "GeneratedJsonAdapter(PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation)"

    override fun fromJson(reader: JsonReader):
        PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation {
        var name: String? = null
        var iconDetailUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "name" fails at once, while a repeated key simply
                // overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "name" throws here, after the whole object is consumed; a missing
        // "icon_detail_url" stays null.
        return PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            iconDetailUrl = iconDetailUrl,
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation?) {
        // Null input is rejected; only a nullSafe wrapper lets null through.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon_detail_url")
        nullableStringAdapter.toJson(writer, value_.iconDetailUrl)
        writer.endObject()
    }
}
