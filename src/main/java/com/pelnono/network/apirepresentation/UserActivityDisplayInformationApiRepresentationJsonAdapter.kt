/*
 * Reads and writes UserActivityDisplayInformationApiRepresentation as a JSON object with keys
 * line1, line2, line3, thread and badge. fromJson scans the object once, matches each key against
 * the options table and stores the delegate adapter's result in a local variable. Since every
 * field is nullable, a missing key and an explicit null both yield null, and nothing is rejected
 * as missing. toJson writes the same five keys in a fixed order through the same delegates.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserActivityDisplayInformationApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserActivityDisplayInformationApiRepresentation>() {
    /**
     * Position in this list is the index selectName returns, so 3 is thread and 4 is badge; the
     * when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("line1", "line2", "line3", "thread",
        "badge")

    /**
     * Shared by the three line fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "line1")

    private val nullableThreadApiRepresentationAdapter: JsonAdapter<ThreadApiRepresentation?> = moshi.adapter(ThreadApiRepresentation::class.java, emptySet(), "thread")

    private val nullableBadgeFullApiRepresentationAdapter: JsonAdapter<BadgeFullApiRepresentation?> = moshi.adapter(BadgeFullApiRepresentation::class.java, emptySet(), "badge")

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): UserActivityDisplayInformationApiRepresentation {
        reader.beginObject()

        var line1: String? = null
        var line2: String? = null
        var line3: String? = null
        var thread: ThreadApiRepresentation? = null
        var badge: BadgeFullApiRepresentation? = null
        // A repeated key overwrites the earlier value; unknown keys are skipped along with their
        // values.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> line1 = this.nullableStringAdapter.fromJson(reader)
                1 -> line2 = this.nullableStringAdapter.fromJson(reader)
                2 -> line3 = this.nullableStringAdapter.fromJson(reader)
                3 -> thread = this.nullableThreadApiRepresentationAdapter.fromJson(reader)
                4 -> badge = this.nullableBadgeFullApiRepresentationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No required-field check: an empty object {} gives all five properties null.
        return UserActivityDisplayInformationApiRepresentation(
            line1 = line1,
            line2 = line2,
            line3 = line3,
            thread = thread,
            badge = badge
        )
    }

    @Suppress("DEPRECATION")
    public override fun toJson(writer: JsonWriter, value_: UserActivityDisplayInformationApiRepresentation?) {
        // Throws rather than writing null; wrap the adapter with nullSafe() for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line1")
        this.nullableStringAdapter.toJson(writer, value_.line1)
        writer.name("line2")
        this.nullableStringAdapter.toJson(writer, value_.line2)
        writer.name("line3")
        this.nullableStringAdapter.toJson(writer, value_.line3)
        writer.name("thread")
        this.nullableThreadApiRepresentationAdapter.toJson(writer, value_.thread)
        writer.name("badge")
        this.nullableBadgeFullApiRepresentationAdapter.toJson(writer, value_.badge)
        writer.endObject()
    }

    /**
     * 69 = 21 for "GeneratedJsonAdapter(", 47 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("UserActivityDisplayInformationApiRepresentation")
        append(')')
    }
}
