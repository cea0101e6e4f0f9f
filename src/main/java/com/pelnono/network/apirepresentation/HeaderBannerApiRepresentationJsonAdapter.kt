/*
 * A Moshi adapter for HeaderBannerApiRepresentation. fromJson reads keys in any order into local
 * nullables. If id, display_type or display_information is explicitly null, it throws
 * unexpectedNull at once. If one of them is absent, it throws missingProperty after the object
 * ends. The destination may be null or missing, and unknown keys are skipped. toJson writes the
 * four fields in a fixed order and rejects a null value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeaderBannerApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderBannerApiRepresentation>() {
    /**
     * The indices 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "destination", "display_type", "display_information")

    /**
     * This string adapter is shared by id and display_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * The nullable type lets a JSON null destination be read as null without an error.
     */
    private val nullableDestinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation?> =
            moshi.adapter(DestinationApiRepresentation::class.java, emptySet(), "destination")

    private val headerBannerDisplayInformationApiRepresentationAdapter:
            JsonAdapter<HeaderBannerDisplayInformationApiRepresentation> =
            moshi.adapter(HeaderBannerDisplayInformationApiRepresentation::class.java,
                    emptySet(), "displayInformation")

    override fun toString(): String = "GeneratedJsonAdapter(HeaderBannerApiRepresentation)"

    override
    fun fromJson(reader: JsonReader): HeaderBannerApiRepresentation {
        var id: String? = null
        var destination: DestinationApiRepresentation? = null
        var displayType: String? = null
        var displayInformation: HeaderBannerDisplayInformationApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here. The error names both the
                // Kotlin property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> destination = nullableDestinationApiRepresentationAdapter.fromJson(reader)
                2 -> displayType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType"
                        , "display_type", reader)
                3 -> displayInformation = headerBannerDisplayInformationApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayInformation", "display_information", reader)
                -1 -> {
                    // A key not in options gives -1. Its name and value are skipped so parsing
                    // continues with the next key.
                    reader.skipName();reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null and is reported here. For example,
        // {"id":"a","display_information":{}} fails with missingProperty for displayType.
        return HeaderBannerApiRepresentation(id ?: throw Util.missingProperty("id", "id", reader),
                destination, displayType ?: throw Util.missingProperty("displayType", "display_type",
                reader), displayInformation ?: throw Util.missingProperty("displayInformation",
                "display_information", reader))
    }

    override fun toJson(writer: JsonWriter, value_: HeaderBannerApiRepresentation?) {
        // A null value is rejected, so callers that need to write null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("destination")
        nullableDestinationApiRepresentationAdapter.toJson(writer, value_.destination)
        writer.name("display_type")
        stringAdapter.toJson(writer, value_.displayType)
        writer.name("display_information")
        headerBannerDisplayInformationApiRepresentationAdapter.toJson(writer, value_.displayInformation)
        writer.endObject()
    }
}
