package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The generic generated adapter: Moshi passes the two type arguments, which pick the adapters of
 * the payload and of the additional data.
 */
class ApiSuccessRepresentationJsonAdapter<DataT, AdditionalDataT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ApiSuccessRepresentation<DataT, AdditionalDataT>>() {
    init {
        require(types.size == 2) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables [DataT, AdditionalDataT], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "additional_data")

    private val dataTAdapter: JsonAdapter<DataT> = moshi.adapter(types[0], emptySet(), "data")

    private val nullableAdditionalDataTAdapter: JsonAdapter<AdditionalDataT?> =
        moshi.adapter(types[1], emptySet(), "additionalData")

    override fun toString(): String = "GeneratedJsonAdapter(ApiSuccessRepresentation)"

    override fun fromJson(reader: JsonReader): ApiSuccessRepresentation<DataT, AdditionalDataT> {
        var data: DataT? = null
        var additionalData: AdditionalDataT? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataTAdapter.fromJson(reader)
                1 -> additionalData = nullableAdditionalDataTAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return ApiSuccessRepresentation(
            data = data as DataT,
            additionalData = additionalData
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiSuccessRepresentation<DataT, AdditionalDataT>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataTAdapter.toJson(writer, value_.data)
        writer.name("additional_data")
        nullableAdditionalDataTAdapter.toJson(writer, value_.additionalData)
        writer.endObject()
    }
}
