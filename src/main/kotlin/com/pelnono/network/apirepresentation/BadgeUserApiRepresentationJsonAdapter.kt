package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeUserApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeUserApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("badge_id", "current_progress", "needed_progress", "earned")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "badgeId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "currentProgress")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "earnedDateInSeconds")

    override fun toString(): String = "GeneratedJsonAdapter(BadgeUserApiRepresentation)"

    override fun fromJson(reader: JsonReader): BadgeUserApiRepresentation {
        var badgeId: Long? = null
        var currentProgress: Int? = null
        var neededProgress: Int? = null
        var earnedDateInSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> badgeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeId", "badge_id", reader)
                1 -> currentProgress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentProgress", "current_progress", reader)
                2 -> neededProgress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("neededProgress", "needed_progress", reader)
                3 -> earnedDateInSeconds = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BadgeUserApiRepresentation(
            badgeId = badgeId ?: throw Util.missingProperty("badgeId", "badge_id", reader),
            currentProgress = currentProgress ?: throw Util.missingProperty("currentProgress", "current_progress", reader),
            neededProgress = neededProgress ?: throw Util.missingProperty("neededProgress", "needed_progress", reader),
            earnedDateInSeconds = earnedDateInSeconds,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BadgeUserApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_id")
        longAdapter.toJson(writer, value_.badgeId)
        writer.name("current_progress")
        intAdapter.toJson(writer, value_.currentProgress)
        writer.name("needed_progress")
        intAdapter.toJson(writer, value_.neededProgress)
        writer.name("earned")
        nullableLongAdapter.toJson(writer, value_.earnedDateInSeconds)
        writer.endObject()
    }
}
