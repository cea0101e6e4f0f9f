package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "type", "content")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(ApiErrorMessage)"

    override fun fromJson(reader: JsonReader): ApiErrorMessage {
        var code: Int? = null
        var type: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiErrorMessage(
            code = code,
            type = type,
            content = content,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiErrorMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
