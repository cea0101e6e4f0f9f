package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeImageListApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeImageListApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("small", "large")

    private val badgeImageApiRepresentationAdapter: JsonAdapter<BadgeImageApiRepresentation> =
        moshi.adapter(BadgeImageApiRepresentation::class.java, emptySet(), "smallImage")

    override fun toString(): String = "GeneratedJsonAdapter(BadgeImageListApiRepresentation)"

    override fun fromJson(reader: JsonReader): BadgeImageListApiRepresentation {
        var smallImage: BadgeImageApiRepresentation? = null
        var largeImage: BadgeImageApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> smallImage = badgeImageApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smallImage", "small", reader)
                1 -> largeImage = badgeImageApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("largeImage", "large", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BadgeImageListApiRepresentation(
            smallImage = smallImage ?: throw Util.missingProperty("smallImage", "small", reader),
            largeImage = largeImage ?: throw Util.missingProperty("largeImage", "large", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BadgeImageListApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        badgeImageApiRepresentationAdapter.toJson(writer, value_.smallImage)
        writer.name("large")
        badgeImageApiRepresentationAdapter.toJson(writer, value_.largeImage)
        writer.endObject()
    }
}
