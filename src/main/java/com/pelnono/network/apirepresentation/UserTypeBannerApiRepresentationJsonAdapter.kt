/*
 * Converts between a banner JSON object and UserTypeBannerApiRepresentation with Moshi's streaming
 * API. fromJson matches keys by index against a name table into nullable locals. Caption,
 * icon_url, display_type and display_information are required, and the nested object is parsed by
 * the adapter Moshi supplies for its type. The three style fields may be absent or null. toJson
 * writes all seven keys in the same order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserTypeBannerApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserTypeBannerApiRepresentation>() {
    /**
     * The index of each name here is the branch number in fromJson, so this list and the when
     * branches must be changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "caption",
        "icon_url",
        "display_type",
        "display_information",
        "background_style",
        "expanded_by_default",
        "title_style"
    )
    /**
     * Used for the three required strings, caption, iconUrl and displayType, whose null results
     * are turned into errors by fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "caption")
    private val userTypeBannerDisplayInformationApiRepresentationAdapter: JsonAdapter<UserTypeBannerDisplayInformationApiRepresentation> = moshi.adapter(
        UserTypeBannerDisplayInformationApiRepresentation::class.java,
        emptySet(), "displayInformation")
    /**
     * Shared by backgroundStyle and titleStyle, and a JSON null is stored as null without an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "backgroundStyle")
    /**
     * Uses the boxed Boolean type so that a JSON null can be read as null rather than rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "expandedByDefault")

    /**
     * For example, an object holding only the four required keys gives backgroundStyle,
     * expandedByDefault and titleStyle as null. An explicit null for caption throws
     * unexpectedNull, while an absent caption throws missingProperty after the loop ends.
     */
    override fun fromJson(reader: JsonReader): UserTypeBannerApiRepresentation {
        var caption: String? = null
        var iconUrl: String? = null
        var displayType: String? = null
        var displayInformation: UserTypeBannerDisplayInformationApiRepresentation? = null
        var backgroundStyle: String? = null
        var expandedByDefault: Boolean? = null
        var titleStyle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption", reader)
                1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                2 -> displayType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType", "display_type", reader)
                3 -> displayInformation = userTypeBannerDisplayInformationApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayInformation", "display_information", reader)
                4 -> backgroundStyle = nullableStringAdapter.fromJson(reader)
                5 -> expandedByDefault = nullableBooleanAdapter.fromJson(reader)
                6 -> titleStyle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value, nested structure included, so parsing
                    // stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional, so their order must match the data class's parameter
        // order. The three optional values pass through unchecked.
        return UserTypeBannerApiRepresentation(
            caption ?: throw Util.missingProperty("caption", "caption", reader),
            iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
            displayInformation ?: throw Util.missingProperty("displayInformation", "display_information", reader),
            backgroundStyle,
            expandedByDefault,
            titleStyle
        )
    }

    /**
     * Writes the seven keys in options order, and the optional ones go through the nullable
     * adapters, so a null value is handed to the writer as null.
     */
    override fun toJson(writer: JsonWriter, value_: UserTypeBannerApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value_.caption)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("display_type")
        stringAdapter.toJson(writer, value_.displayType)
        writer.name("display_information")
        userTypeBannerDisplayInformationApiRepresentationAdapter.toJson(writer, value_.displayInformation)
        writer.name("background_style")
        nullableStringAdapter.toJson(writer, value_.backgroundStyle)
        writer.name("expanded_by_default")
        nullableBooleanAdapter.toJson(writer, value_.expandedByDefault)
        writer.name("title_style")
        nullableStringAdapter.toJson(writer, value_.titleStyle)
        writer.endObject()
    }

    /**
     * The capacity of 53 equals the length of
     * "GeneratedJsonAdapter(UserTypeBannerApiRepresentation)".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("UserTypeBannerApiRepresentation").append(')')
    }
}
