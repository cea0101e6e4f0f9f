/*
 * Reads and writes PriceComparisonTitleApiRepresentation with Moshi's streaming API. fromJson
 * walks the object's keys, matches each one by index against a fixed name list, and hands its
 * value to a delegate adapter obtained from Moshi at construction. The class is built only after
 * the whole object is consumed. toJson writes both keys in a fixed order through the same
 * delegates.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceComparisonTitleApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceComparisonTitleApiRepresentation>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is display_type and 1 is
     * display_information. Reordering these names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_type", "display_information")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayType")

    private val displayInformationApiRepresentationAdapter: JsonAdapter<PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation> =
        moshi.adapter(
            PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation::class.java,
            emptySet(),
            "displayInformation"
        )

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("PriceComparisonTitleApiRepresentation").append(')')
    }

    override fun fromJson(reader: JsonReader): PriceComparisonTitleApiRepresentation {
        var displayType: String? = null
        var displayInformation: PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options, and those keys are skipped with their
            // values, so extra fields are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected right away. An absent key is caught only after
                // endObject.
                0 -> displayType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayType", "display_type", reader)
                1 -> displayInformation = displayInformationApiRepresentationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayInformation", "display_information", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are reported here, after the object is fully read. For example,
        // {"display_type":"x"} fails on display_information.
        return PriceComparisonTitleApiRepresentation(
            displayType = displayType
                ?: throw Util.missingProperty("displayType", "display_type", reader),
            displayInformation = displayInformation
                ?: throw Util.missingProperty("displayInformation", "display_information", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceComparisonTitleApiRepresentation?) {
        // A null input is refused rather than written as JSON null. Writing a null value needs
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_type")
        stringAdapter.toJson(writer, value_.displayType)
        writer.name("display_information")
        displayInformationApiRepresentationAdapter.toJson(writer, value_.displayInformation)
        writer.endObject()
    }
}
