package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserAdditionalDataApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<UserAdditionalDataApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("history_item", "display_tracking_pixel")

    private val nullableHistoryItemApiRepresentationAdapter: JsonAdapter<HistoryItemApiRepresentation?> =
        moshi.adapter(HistoryItemApiRepresentation::class.java, emptySet(), "historyItem")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "trackingPixelUrl")

    override fun toString(): String = "GeneratedJsonAdapter(UserAdditionalDataApiRepresentation)"

    override fun fromJson(reader: JsonReader): UserAdditionalDataApiRepresentation {
        var historyItem: HistoryItemApiRepresentation? = null
        var trackingPixelUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> historyItem = nullableHistoryItemApiRepresentationAdapter.fromJson(reader)
                1 -> trackingPixelUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserAdditionalDataApiRepresentation(
            historyItem = historyItem,
            trackingPixelUrl = trackingPixelUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserAdditionalDataApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history_item")
        nullableHistoryItemApiRepresentationAdapter.toJson(writer, value_.historyItem)
        writer.name("display_tracking_pixel")
        nullableStringAdapter.toJson(writer, value_.trackingPixelUrl)
        writer.endObject()
    }
}
