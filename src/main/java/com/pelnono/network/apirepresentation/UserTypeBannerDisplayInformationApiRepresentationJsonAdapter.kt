/*
 * Converts the banner payload to and from JSON by hand with Moshi's streaming reader and writer.
 * fromJson matches each key against the options table, stores the value in a nullable local, and
 * checks the required title and description only after the whole object is read. toJson writes all
 * seven keys in a fixed order. Three delegate adapters are created once from the supplied Moshi
 * and shared across fields of the same type.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserTypeBannerDisplayInformationApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserTypeBannerDisplayInformationApiRepresentation>() {

    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "button1_text",
        "button1_destination",
        "button2_text",
        "button2_destination",
        "tag"
    )

    /**
     * Shared by title and description, the only non-nullable fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Shared by button1Text, button2Text and tag. It is typed to allow null, so an explicit JSON
     * null is accepted for these keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "button1Text"
    )

    /**
     * Used for both button destinations. An explicit null simply leaves the field null.
     */
    private val nullableDestinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation?> =
        moshi.adapter(
            DestinationApiRepresentation::class.java,
            emptySet(),
            "button1Destination"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserTypeBannerDisplayInformationApiRepresentation)"
    }

    override fun fromJson(reader: JsonReader): UserTypeBannerDisplayInformationApiRepresentation {
        // Every local starts as null, so a key that never appears can be told apart after the loop
        // for required fields, and stays null for optional ones.
        var title: String? = null
        var description: String? = null
        var button1Text: String? = null
        var button1Destination: DestinationApiRepresentation? = null
        var button2Text: String? = null
        var button2Destination: DestinationApiRepresentation? = null
        var tag: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for title fails here with unexpectedNull. A title key that
                // is absent fails later with missingProperty. If the key is repeated, the last
                // value wins.
                0 -> title = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("description", "description", reader)
                // A null here simply overwrites any earlier value for the same key.
                2 -> button1Text = nullableStringAdapter.fromJson(reader)
                3 -> button1Destination = nullableDestinationApiRepresentationAdapter.fromJson(
                    reader
                )
                4 -> button2Text = nullableStringAdapter.fromJson(reader)
                5 -> button2Destination = nullableDestinationApiRepresentationAdapter.fromJson(
                    reader
                )
                6 -> tag = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes only the key. Without skipValue the unknown value would be
                    // left in the stream, and the next selectName would read a value where a name
                    // is expected.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required fields are checked only after endObject, so an absent title or description is
        // reported once the whole object has been consumed.
        return UserTypeBannerDisplayInformationApiRepresentation(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description",
                "description", reader
            ),
            button1Text = button1Text,
            button1Destination = button1Destination,
            button2Text = button2Text,
            button2Destination = button2Destination,
            tag = tag
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserTypeBannerDisplayInformationApiRepresentation?
    ) {
        // This adapter writes only non-null values. A nullable value must go through nullSafe()
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        // The optional keys are always named, and their possibly null values are handed to the
        // nullable adapters.
        writer.name("button1_text")
        nullableStringAdapter.toJson(writer, value_.button1Text)

        writer.name("button1_destination")
        nullableDestinationApiRepresentationAdapter.toJson(writer, value_.button1Destination)

        writer.name("button2_text")
        nullableStringAdapter.toJson(writer, value_.button2Text)

        writer.name("button2_destination")
        nullableDestinationApiRepresentationAdapter.toJson(writer, value_.button2Destination)

        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)

        writer.endObject()
    }
}
