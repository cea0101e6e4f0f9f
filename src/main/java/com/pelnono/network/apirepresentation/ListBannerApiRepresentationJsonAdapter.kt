/*
 * Converts between the JSON form of a list banner and ListBannerApiRepresentation using Moshi's
 * streaming API. fromJson matches keys by their index in options and passes each value to a
 * per-type adapter, including the nested banner object. It then requires position, can_be_hidden
 * and banner, while the time and analytics fields may be absent or null. toJson writes all six
 * keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListBannerApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ListBannerApiRepresentation>() {
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val nullableLongAdapter: JsonAdapter<Long?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val bannerApiRepresentationAdapter: JsonAdapter<BannerApiRepresentation>

    init {
        // Index order here must match the when branches in fromJson, where 0 is position and 5 is
        // banner.
        options = JsonReader.Options.of("position", "can_be_hidden", "start_time", "stop_time", "analytics_identifier", "banner")
        val noAnnotations = emptySet<Annotation>()
        intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "position")
        booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, noAnnotations, "canBeHidden")
        // Long::class.javaObjectType requests the boxed Long adapter, which accepts JSON null.
        // Both start_time and stop_time share this adapter, so either may be null.
        nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, noAnnotations, "startTime")
        nullableStringAdapter = moshi.adapter(String::class.java, noAnnotations, "analyticsIdentifier")
        // The nested banner object is read and written by whatever adapter Moshi resolves for
        // BannerApiRepresentation.
        bannerApiRepresentationAdapter = moshi.adapter(BannerApiRepresentation::class.java, noAnnotations, "banner")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ListBannerApiRepresentation" + ")"
    }

    override fun fromJson(reader: JsonReader): ListBannerApiRepresentation? {
        reader.beginObject()
        var position: Int? = null
        var canBeHidden: Boolean? = null
        var startTime: Long? = null
        var stopTime: Long? = null
        var analyticsIdentifier: String? = null
        var banner: BannerApiRepresentation? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    position = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                }

                1 -> {
                    canBeHidden = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canBeHidden", "can_be_hidden", reader)
                }

                2 -> {
                    // A JSON null and an absent key both leave the value null. Unlike the required
                    // fields, the three optional fields have no check after the loop.
                    startTime = this.nullableLongAdapter.fromJson(reader)
                }

                3 -> {
                    stopTime = this.nullableLongAdapter.fromJson(reader)
                }

                4 -> {
                    analyticsIdentifier = this.nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    banner = this.bannerApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banner", "banner", reader)
                }
            }
        }
        reader.endObject()
        // Only the three non-null properties are checked here. If a key appears twice, its last
        // value wins.
        if (position == null) throw Util.missingProperty("position", "position", reader)
        if (canBeHidden == null) throw Util.missingProperty("canBeHidden", "can_be_hidden", reader)
        if (banner == null) throw Util.missingProperty("banner", "banner", reader)

        return ListBannerApiRepresentation(position = position, canBeHidden = canBeHidden, startTime = startTime, stopTime = stopTime, analyticsIdentifier = analyticsIdentifier, banner = banner)
    }

    override fun toJson(writer: JsonWriter, value_: ListBannerApiRepresentation?) {
        // A null value cannot be written by this adapter. Callers that need null support must use
        // the wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("position")
            this.intAdapter.toJson(writer, value_.position)
            writer.name("can_be_hidden")
            this.booleanAdapter.toJson(writer, value_.canBeHidden)
            writer.name("start_time")
            // Null optional values are still passed to their adapters. Whether the key then
            // appears as null or is left out depends on the writer's null settings.
            this.nullableLongAdapter.toJson(writer, value_.startTime)
            writer.name("stop_time")
            this.nullableLongAdapter.toJson(writer, value_.stopTime)
            writer.name("analytics_identifier")
            this.nullableStringAdapter.toJson(writer, value_.analyticsIdentifier)
            writer.name("banner")
            this.bannerApiRepresentationAdapter.toJson(writer, value_.banner)
            writer.endObject()
            return
        }
    }
}
