package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserAdditionalDataApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<UserAdditionalDataApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("history_item")

    private val nullableHistoryItemApiRepresentationAdapter: JsonAdapter<HistoryItemApiRepresentation?> =
        moshi.adapter(HistoryItemApiRepresentation::class.java, emptySet(), "historyItem")

    override fun toString(): String = "GeneratedJsonAdapter(UserAdditionalDataApiRepresentation)"

    override fun fromJson(reader: JsonReader): UserAdditionalDataApiRepresentation {
        var historyItem: HistoryItemApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> historyItem = nullableHistoryItemApiRepresentationAdapter.fromJson(reader)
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
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserAdditionalDataApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history_item")
        nullableHistoryItemApiRepresentationAdapter.toJson(writer, value_.historyItem)
        writer.endObject()
    }
}
