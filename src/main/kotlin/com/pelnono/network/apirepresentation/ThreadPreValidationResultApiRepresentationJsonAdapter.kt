package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThreadPreValidationResultApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadPreValidationResultApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "title", "description", "merchant_name", "url", "similar_threads", "price", "next_best_price", "image_url", "merchant", "screen_info")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    private val nullableListOfThreadApiRepresentationAdapter: JsonAdapter<List<ThreadApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ThreadApiRepresentation::class.java), emptySet(), "similarThreads")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

    private val nullableMerchantApiRepresentationAdapter: JsonAdapter<MerchantApiRepresentation?> =
        moshi.adapter(MerchantApiRepresentation::class.java, emptySet(), "merchant")

    private val nullableScreenInfoApiRepresentationAdapter: JsonAdapter<ThreadPreValidationResultApiRepresentation.ScreenInfoApiRepresentation?> =
        moshi.adapter(ThreadPreValidationResultApiRepresentation.ScreenInfoApiRepresentation::class.java, emptySet(), "screenInfo")

    override fun toString(): String = "GeneratedJsonAdapter(ThreadPreValidationResultApiRepresentation)"

    override fun fromJson(reader: JsonReader): ThreadPreValidationResultApiRepresentation {
        var error: String? = null
        var title: String? = null
        var description: String? = null
        var merchantName: String? = null
        var url: String? = null
        var similarThreads: List<ThreadApiRepresentation>? = null
        var price: Double? = null
        var nextBestPrice: Double? = null
        var imageUrl: String? = null
        var merchant: MerchantApiRepresentation? = null
        var screenInfo: ThreadPreValidationResultApiRepresentation.ScreenInfoApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> merchantName = nullableStringAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                5 -> similarThreads = nullableListOfThreadApiRepresentationAdapter.fromJson(reader)
                6 -> price = nullableDoubleAdapter.fromJson(reader)
                7 -> nextBestPrice = nullableDoubleAdapter.fromJson(reader)
                8 -> imageUrl = nullableStringAdapter.fromJson(reader)
                9 -> merchant = nullableMerchantApiRepresentationAdapter.fromJson(reader)
                10 -> screenInfo = nullableScreenInfoApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ThreadPreValidationResultApiRepresentation(
            error = error,
            title = title,
            description = description,
            merchantName = merchantName,
            url = url,
            similarThreads = similarThreads,
            price = price,
            nextBestPrice = nextBestPrice,
            imageUrl = imageUrl,
            merchant = merchant,
            screenInfo = screenInfo,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ThreadPreValidationResultApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("merchant_name")
        nullableStringAdapter.toJson(writer, value_.merchantName)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("similar_threads")
        nullableListOfThreadApiRepresentationAdapter.toJson(writer, value_.similarThreads)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value_.price)
        writer.name("next_best_price")
        nullableDoubleAdapter.toJson(writer, value_.nextBestPrice)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("merchant")
        nullableMerchantApiRepresentationAdapter.toJson(writer, value_.merchant)
        writer.name("screen_info")
        nullableScreenInfoApiRepresentationAdapter.toJson(writer, value_.screenInfo)
        writer.endObject()
    }
}
