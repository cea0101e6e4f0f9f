/*
 * Reads and writes UserActivityApiRepresentation as a JSON object keyed by snake_case names such
 * as activity_id and display_information. fromJson walks the object once and matches each key
 * against the options table. It hands each value to one of five delegate adapters obtained from
 * Moshi at construction, and keeps the results in local nullable variables that are checked only
 * after the object ends. toJson writes all eight keys in a fixed order through the same delegates.
 * Only destination may be absent or null; any other field that is missing or null makes reading
 * fail.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserActivityApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserActivityApiRepresentation>() {
    /**
     * Position in this list is the index selectName returns in fromJson, so 0 is activity_id and 7
     * is display_information; reordering it without changing the when branches would route values
     * to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity_id", "activity_type_id",
        "read", "created", "icon", "display_type", "destination", "display_information")

    /**
     * One adapter serves all three Long fields: id, typeId and createdDateInSeconds.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "read")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconUrl")

    private val nullableDestinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation?> = moshi.adapter(DestinationApiRepresentation::class.java, emptySet(), "destination")

    private val userActivityDisplayInformationApiRepresentationAdapter: JsonAdapter<UserActivityDisplayInformationApiRepresentation> =
        moshi.adapter(UserActivityDisplayInformationApiRepresentation::class.java, emptySet(), "displayInformation")

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): UserActivityApiRepresentation {
        reader.beginObject()

        var id: Long? = null
        var typeId: Long? = null
        var read: Boolean? = null
        var createdDateInSeconds: Long? = null
        var iconUrl: String? = null
        var displayType: String? = null
        var destination: DestinationApiRepresentation? = null
        var displayInformation: UserActivityDisplayInformationApiRepresentation? = null
        // A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName gave -1 for a key not in options, so the name and its whole
                    // value, nested objects included, are skipped instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws JsonDataException at once, naming both the
                    // property and the key; a missing key is caught later by missingProperty.
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "activity_id",
                        reader)
                }
                1 -> {
                    typeId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId",
                        "activity_type_id", reader)
                }
                2 -> {
                    read = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read",
                        reader)
                }
                3 -> {
                    createdDateInSeconds = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDateInSeconds",
                        "created", reader)
                }

                4 -> {
                    iconUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon",
                        reader)
                }

                5 -> {
                    displayType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType",
                        "display_type", reader)
                }

                // No null check here: an explicit null and an absent key both leave destination
                // null.
                6 -> destination = this.nullableDestinationApiRepresentationAdapter.fromJson(reader)
                7 -> displayInformation = this.userActivityDisplayInformationApiRepresentationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayInformation", "display_information", reader)
            }
        }
        reader.endObject()
        // A required variable that is still null means its key never appeared. The checks run in
        // argument order, so with both activity_id and icon absent the error names id.
        @Suppress("DEPRECATION_ERROR")
        return UserActivityApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "activity_id", reader),
            typeId = typeId ?: throw Util.missingProperty("typeId", "activity_type_id", reader),
            read = read ?: throw Util.missingProperty("read", "read", reader),
            createdDateInSeconds = createdDateInSeconds ?: throw Util.missingProperty("createdDateInSeconds",
                "created", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon", reader),
            displayType = displayType ?: throw Util.missingProperty("displayType", "display_type",
                reader),
            destination = destination,
            displayInformation = displayInformation ?: throw Util.missingProperty("displayInformation",
                "display_information", reader)
        )
    }

    @Suppress("DEPRECATION")
    public override fun toJson(writer: JsonWriter, value_: UserActivityApiRepresentation?) {
        // Writes non-null values only; callers that need null output wrap the adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys always come out in the options order, whatever order they were read in.
        writer.beginObject()
        writer.name("activity_id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("activity_type_id")
        this.longAdapter.toJson(writer, value_.typeId)
        writer.name("read")
        this.booleanAdapter.toJson(writer, value_.read)
        writer.name("created")
        this.longAdapter.toJson(writer, value_.createdDateInSeconds)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("display_type")
        this.stringAdapter.toJson(writer, value_.displayType)
        writer.name("destination")
        this.nullableDestinationApiRepresentationAdapter.toJson(writer, value_.destination)
        writer.name("display_information")
        this.userActivityDisplayInformationApiRepresentationAdapter.toJson(writer,
            value_.displayInformation)
        writer.endObject()
    }

    /**
     * Capacity 51 is the exact length built: 21 characters of "GeneratedJsonAdapter(", 29 of the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UserActivityApiRepresentation")
        append(')')
    }
}
