/*
 * A Moshi streaming adapter for the nested display information object. fromJson matches keys by
 * index against a fixed name list and requires only line_1. For the four optional fields, either a
 * JSON null or an absent key leaves the value null. toJson writes all five names in a fixed order,
 * passing optional values to the nullable delegates as they are.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceComparisonTitleApiRepresentation_DisplayInformationApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation>() {
    /**
     * The positions here are the indices matched in fromJson, from 0 for line_1 through 4 for
     * image_uri.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "line_1",
        "line_1_bold_start",
        "line_1_bold_length",
        "line_2",
        "image_uri"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "line1")

    /**
     * Int::class.javaObjectType requests the boxed integer type so that the delegate can yield
     * null. This one instance serves both bold fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "line1BoldStart")

    /**
     * This uses the same String type as stringAdapter but is typed as nullable. Only line_2 and
     * image_uri use it, so a null in those fields is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "line2")

    override fun toString(): String = buildString(95) {
        append("GeneratedJsonAdapter(")
            .append("PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation {
        var line1: String? = null
        var line1BoldStart: Int? = null
        var line1BoldLength: Int? = null
        var line2: String? = null
        var imageUri: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys fall to -1 and are skipped. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> line1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("line1", "line_1", reader)
                // There is no null check here, so both a JSON null and a missing key leave the
                // value null.
                1 -> line1BoldStart = nullableIntAdapter.fromJson(reader)
                2 -> line1BoldLength = nullableIntAdapter.fromJson(reader)
                3 -> line2 = nullableStringAdapter.fromJson(reader)
                4 -> imageUri = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only line1 is enforced. For example, {"line_2":"a"} throws here once the object is
        // consumed.
        return PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation(
            line1 = line1 ?: throw Util.missingProperty("line1", "line_1", reader),
            line1BoldStart = line1BoldStart,
            line1BoldLength = line1BoldLength,
            line2 = line2,
            imageUri = imageUri,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation?,
    ) {
        // A null object is refused. Wrapping with nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line_1")
        stringAdapter.toJson(writer, value_.line1)
        writer.name("line_1_bold_start")
        nullableIntAdapter.toJson(writer, value_.line1BoldStart)
        writer.name("line_1_bold_length")
        nullableIntAdapter.toJson(writer, value_.line1BoldLength)
        writer.name("line_2")
        nullableStringAdapter.toJson(writer, value_.line2)
        writer.name("image_uri")
        nullableStringAdapter.toJson(writer, value_.imageUri)
        writer.endObject()
    }
}
