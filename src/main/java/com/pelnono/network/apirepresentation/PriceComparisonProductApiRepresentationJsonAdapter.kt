/*
 * Converts PriceComparisonProductApiRepresentation to and from JSON with Moshi's streaming API.
 * fromJson reads the keys in any order into nullable locals, skips unknown keys, and then checks
 * that the five required values are present before building the object. toJson always writes all
 * nine keys in declaration order. The destination value is handled by an adapter that Moshi
 * supplies for DestinationApiRepresentation, so its nested format is defined by that adapter.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceComparisonProductApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PriceComparisonProductApiRepresentation>() {
    /**
     * The positions in this list are the numbers matched in fromJson, for example "text_3" is 4
     * and "destination" is 8; reordering it means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sort_value", "text_1",
        "text_2", "text_3", "smartphone_image_uri", "tablet_image_uri",
        "product_clicked_tracking_pixel_url", "destination")

    /**
     * The four required string fields share this one adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The four optional string fields share this adapter, which accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text3")

    private val destinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation> =
        moshi.adapter(DestinationApiRepresentation::class.java, emptySet(), "destination")

    override fun toString(): String = "GeneratedJsonAdapter(PriceComparisonProductApiRepresentation)"

    override fun fromJson(reader: JsonReader): PriceComparisonProductApiRepresentation {
        var id: String? = null
        var sortValue: String? = null
        var text1: String? = null
        var text2: String? = null
        var text3: String? = null
        var smartphoneImageUri: String? = null
        var tabletImageUri: String? = null
        var productClickedTrackingPixelUrl: String? = null
        var destination: DestinationApiRepresentation? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched key, while an unmatched key returns -1 and is still
            // unread, so the -1 branch has to skip both the name and its value.
            when (reader.selectName(options)) {
                // A JSON null for a required field throws unexpectedNull, naming both the property
                // and the JSON key, for example "sortValue" and "sort_value".
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> sortValue = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("sortValue", "sort_value", reader)
                2 -> text1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text1",
                    "text_1", reader)
                3 -> text2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text2",
                    "text_2", reader)
                // For the optional fields, null and absence give the same result.
                4 -> text3 = nullableStringAdapter.fromJson(reader)
                5 -> smartphoneImageUri = nullableStringAdapter.fromJson(reader)
                6 -> tabletImageUri = nullableStringAdapter.fromJson(reader)
                7 -> productClickedTrackingPixelUrl = nullableStringAdapter.fromJson(reader)
                // destination is required and also must not be JSON null.
                8 -> destination =
                    destinationApiRepresentationAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("destination", "destination", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required values are checked in this order, so a response missing both "id" and
        // "destination" reports "id".
        return PriceComparisonProductApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            sortValue = sortValue ?: throw Util.missingProperty("sortValue", "sort_value",
                reader),
            text1 = text1 ?: throw Util.missingProperty("text1", "text_1", reader),
            text2 = text2 ?: throw Util.missingProperty("text2", "text_2", reader),
            text3 = text3,
            smartphoneImageUri = smartphoneImageUri,
            tabletImageUri = tabletImageUri,
            productClickedTrackingPixelUrl = productClickedTrackingPixelUrl,
            destination = destination ?: throw Util.missingProperty("destination",
                "destination", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceComparisonProductApiRepresentation?) {
        // Null input is rejected; wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional fields are written even when null, which keeps all nine keys in the output.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sort_value")
        stringAdapter.toJson(writer, value_.sortValue)
        writer.name("text_1")
        stringAdapter.toJson(writer, value_.text1)
        writer.name("text_2")
        stringAdapter.toJson(writer, value_.text2)
        writer.name("text_3")
        nullableStringAdapter.toJson(writer, value_.text3)
        writer.name("smartphone_image_uri")
        nullableStringAdapter.toJson(writer, value_.smartphoneImageUri)
        writer.name("tablet_image_uri")
        nullableStringAdapter.toJson(writer, value_.tabletImageUri)
        writer.name("product_clicked_tracking_pixel_url")
        nullableStringAdapter.toJson(writer, value_.productClickedTrackingPixelUrl)
        writer.name("destination")
        destinationApiRepresentationAdapter.toJson(writer, value_.destination)
        writer.endObject()
    }
}
