/*
 * Reads and writes the group statistics JSON object with Moshi, mapping four snake_case keys to
 * nullable Int fields. fromJson matches each key by its index in the options list and reads the
 * value through one shared nullable Int adapter. A count that is absent or JSON null stays null,
 * and unknown keys are skipped. toJson emits the four fields in a fixed order and refuses a null
 * top-level value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GroupApiRepresentation_StatisticsApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<GroupApiRepresentation.StatisticsApiRepresentation>() {
    /**
     * The indices 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active_deal_count",
            "active_voucher_count", "comment_count", "thread_count")

    /**
     * One adapter serves all four counts, since each is a nullable Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "activeDealCount")

    override fun toString(): String = "GeneratedJsonAdapter(GroupApiRepresentation.StatisticsApiRepresentation)"

    override fun fromJson(reader: JsonReader): GroupApiRepresentation.StatisticsApiRepresentation {
        var activeDealCount: Int? = null
        var activeVoucherCount: Int? = null
        var commentCount: Int? = null
        var threadCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activeDealCount = nullableIntAdapter.fromJson(reader)
                1 -> activeVoucherCount = nullableIntAdapter.fromJson(reader)
                2 -> commentCount = nullableIntAdapter.fromJson(reader)
                3 -> threadCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a key not in options. Skipping both the name and
                    // the value moves the reader to the next key, so new server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared is passed as null. For example, {"comment_count":3} yields
        // (null, null, 3, null).
        return GroupApiRepresentation.StatisticsApiRepresentation(activeDealCount, activeVoucherCount,
                commentCount, threadCount)
    }

    override fun toJson(writer: JsonWriter, value_: GroupApiRepresentation.StatisticsApiRepresentation?) {
        // Null is rejected here, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active_deal_count")
        nullableIntAdapter.toJson(writer, value_.activeDealCount)
        writer.name("active_voucher_count")
        nullableIntAdapter.toJson(writer, value_.activeVoucherCount)
        writer.name("comment_count")
        nullableIntAdapter.toJson(writer, value_.commentCount)
        writer.name("thread_count")
        nullableIntAdapter.toJson(writer, value_.threadCount)
        writer.endObject()
    }
}
