/*
 * Converts UserLightApiRepresentation to and from a JSON object with snake_case keys using Moshi.
 * fromJson accepts the keys in any order: it matches each against the options table by index and
 * hands the value to one of four delegate adapters taken from the Moshi instance. toJson writes
 * all twelve keys in a fixed order through the same delegates. Four fields are required: id,
 * username, joined and status. A JSON null for any of them fails at once, and a missing key fails
 * after the object has been read; the other eight fields stay null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLightApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<UserLightApiRepresentation>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on. Inserting or reordering a name shifts every later branch; for
     * example, putting "status" before "joined" would send the status text to the Long reader.
     */
    private val options = JsonReader.Options.of("user_id", "username", "followable", "icon_detail_url",
        "icon_list_url", "joined", "status", "title", "title_style", "should_display_title_in_thread_lists",
        "user_type_icon_url", "user_type_expired_icon_url")
    /**
     * Shared by user_id and joined, so both are read and written as JSON numbers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Shared by username and status. Only the explicit null checks in fromJson make these two
     * fields required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")
    /**
     * The boxed Boolean type lets followable and the thread-list flag carry null in both
     * directions.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "followable")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconDetailUrl")

    /**
     * Every local starts as null, and for the optional fields null stands for both an absent key
     * and a JSON null. For example, {"user_id":5,"username":"a","joined":10} gets through the loop
     * but throws missingProperty for status when the object is built.
     */
    override fun fromJson(reader: JsonReader): UserLightApiRepresentation {
        var id: Long? = null
        var username: String? = null
        var followable: Boolean? = null
        var iconDetailUrl: String? = null
        var iconListUrl: String? = null
        var joinedDateInSeconds: Long? = null
        var status: String? = null
        var title: String? = null
        var titleStyle: String? = null
        var shouldDisplayTitleInThreadList: Boolean? = null
        var userTypeIconUrl: String? = null
        var userTypeExpiredIconUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated in the input, each occurrence overwrites the previous one, so
            // the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // Throws as soon as user_id holds JSON null. The error names both the Kotlin
                // property and the JSON key.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "user_id", reader)
                1 -> username = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                // Optional fields keep whatever the delegate returns, so the result cannot tell an
                // absent key from an explicit null.
                2 -> followable = this.nullableBooleanAdapter.fromJson(reader)
                3 -> iconDetailUrl = this.nullableStringAdapter.fromJson(reader)
                4 -> iconListUrl = this.nullableStringAdapter.fromJson(reader)
                5 -> joinedDateInSeconds = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinedDateInSeconds", "joined", reader)
                6 -> status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                7 -> title = this.nullableStringAdapter.fromJson(reader)
                8 -> titleStyle = this.nullableStringAdapter.fromJson(reader)
                9 -> shouldDisplayTitleInThreadList = this.nullableBooleanAdapter.fromJson(reader)
                10 -> userTypeIconUrl = this.nullableStringAdapter.fromJson(reader)
                11 -> userTypeExpiredIconUrl = this.nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        // Consumes the closing brace so the reader is positioned for whatever the caller reads
        // next.
        reader.endObject()

        // Required values are checked only here, after the whole object has been read, so
        // missingProperty means the key never appeared.
        return UserLightApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "user_id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            followable = followable,
            iconDetailUrl = iconDetailUrl,
            iconListUrl = iconListUrl,
            joinedDateInSeconds = joinedDateInSeconds ?: throw Util.missingProperty("joinedDateInSeconds", "joined", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            title = title,
            titleStyle = titleStyle,
            shouldDisplayTitleInThreadList = shouldDisplayTitleInThreadList,
            userTypeIconUrl = userTypeIconUrl,
            userTypeExpiredIconUrl = userTypeExpiredIconUrl
        )
    }

    /**
     * Writes every key, including the nullable ones. Whether a null field's name is kept depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserLightApiRepresentation?) {
        // A null top-level value is rejected instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user_id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("followable")
        this.nullableBooleanAdapter.toJson(writer, value.followable)
        writer.name("icon_detail_url")
        this.nullableStringAdapter.toJson(writer, value.iconDetailUrl)
        writer.name("icon_list_url")
        this.nullableStringAdapter.toJson(writer, value.iconListUrl)
        writer.name("joined")
        // joined is written back as the same seconds count it was read as; no unit conversion
        // happens here.
        this.longAdapter.toJson(writer, value.joinedDateInSeconds)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("title_style")
        this.nullableStringAdapter.toJson(writer, value.titleStyle)
        writer.name("should_display_title_in_thread_lists")
        this.nullableBooleanAdapter.toJson(writer, value.shouldDisplayTitleInThreadList)
        writer.name("user_type_icon_url")
        this.nullableStringAdapter.toJson(writer, value.userTypeIconUrl)
        writer.name("user_type_expired_icon_url")
        this.nullableStringAdapter.toJson(writer, value.userTypeExpiredIconUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserLightApiRepresentation)"
    }
}
