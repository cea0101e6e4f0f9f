/*
 * Reads and writes DisclaimerApiRepresentation as a JSON object with Moshi. fromJson makes one
 * pass over the keys, resolving each through the options table to an index. It stores values in
 * nullable locals and skips unknown keys. After the object closes, it rejects the result if any of
 * the five required fields is absent. description and is_collapsed may be null or missing and pass
 * through as null. toJson writes all seven keys in declaration order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisclaimerApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisclaimerApiRepresentation>() {
    /**
     * selectName returns indices 0 to 6 in this order, and the when branches in fromJson match on
     * them, so the two must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thread_disclaimer_id", "title",
            "icon_url", "description", "position", "is_collapsed", "sort_value")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * Shared by title, icon_url, position and sort_value, all of which reject null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * javaObjectType requests the boxed Boolean type, so the adapter can carry null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isCollapsedByDefault")

    override fun toString(): String = "GeneratedJsonAdapter(DisclaimerApiRepresentation)"

    override fun fromJson(reader: JsonReader): DisclaimerApiRepresentation {
        // Each local stays null until its key is read, and a key seen twice keeps its last value.
        var id: Long? = null
        var title: String? = null
        var iconUrl: String? = null
        var description: String? = null
        var position: String? = null
        var isCollapsedByDefault: Boolean? = null
        var sortValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for unknown keys, and these are consumed along with
                    // their values so the reader stays at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A thread_disclaimer_id that is present but null throws here; a missing one
                    // throws only after endObject.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "thread_disclaimer_id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                2 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                            "icon_url", reader)
                }
                3 -> {
                    // No null check here, because description is optional in the model.
                    description = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                            "position", reader)
                }
                5 -> {
                    // Null is kept here; the default of true is applied later in toData, not by
                    // this adapter.
                    isCollapsedByDefault = nullableBooleanAdapter.fromJson(reader)
                }
                6 -> {
                    sortValue = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sortValue", "sort_value", reader)
                }
            }
        }
        reader.endObject()
        // For example {"thread_disclaimer_id": 3, "title": "t", "icon_url": "i", "position": "p"}
        // passes the first four checks and fails on sort_value.
        if (id == null) {
            throw Util.missingProperty("id", "thread_disclaimer_id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (iconUrl == null) {
            throw Util.missingProperty("iconUrl", "icon_url", reader)
        }
        if (position == null) {
            throw Util.missingProperty("position", "position", reader)
        }
        if (sortValue == null) {
            throw Util.missingProperty("sortValue", "sort_value", reader)
        }
        return DisclaimerApiRepresentation(id, title, iconUrl, description, position,
                isCollapsedByDefault, sortValue)
    }

    override fun toJson(writer: JsonWriter, value_: DisclaimerApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thread_disclaimer_id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("is_collapsed")
        nullableBooleanAdapter.toJson(writer, value_.isCollapsedByDefault)
        writer.name("sort_value")
        stringAdapter.toJson(writer, value_.sortValue)
        writer.endObject()
    }
}
