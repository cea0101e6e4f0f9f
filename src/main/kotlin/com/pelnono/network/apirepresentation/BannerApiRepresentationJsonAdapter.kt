package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<BannerApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banner_id", "destination", "display_type", "display_information")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableDestinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation?> =
        moshi.adapter(DestinationApiRepresentation::class.java, emptySet(), "destination")

    private val displayInformationApiRepresentationAdapter: JsonAdapter<BannerApiRepresentation.DisplayInformationApiRepresentation> =
        moshi.adapter(BannerApiRepresentation.DisplayInformationApiRepresentation::class.java, emptySet(), "displayInformation")

    override fun toString(): String = "GeneratedJsonAdapter(BannerApiRepresentation)"

    override fun fromJson(reader: JsonReader): BannerApiRepresentation {
        var id: String? = null
        var destination: DestinationApiRepresentation? = null
        var displayType: String? = null
        var displayInformation: BannerApiRepresentation.DisplayInformationApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "banner_id", reader)
                1 -> destination = nullableDestinationApiRepresentationAdapter.fromJson(reader)
                2 -> displayType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType", "display_type", reader)
                3 -> displayInformation = displayInformationApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayInformation", "display_information", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "banner_id", reader),
            destination = destination,
            displayType = displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
            displayInformation = displayInformation ?: throw Util.missingProperty("displayInformation", "display_information", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("destination")
        nullableDestinationApiRepresentationAdapter.toJson(writer, value_.destination)
        writer.name("display_type")
        stringAdapter.toJson(writer, value_.displayType)
        writer.name("display_information")
        displayInformationApiRepresentationAdapter.toJson(writer, value_.displayInformation)
        writer.endObject()
    }
}
