package com.pelnono.network.adapter

import com.pelnono.network.apirepresentation.PostThreadValidationError
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

/**
 * The post-thread validation errors ({"validationErrorList": {field: message}}) as the graph's Moshi adds them
 * (app.di2.ServiceProvider case 22): read and written by the generated adapter of PostThreadValidationError.
 */
class PostThreadValidationErrorJsonAdapter {
    private val generated = com.pelnono.network.apirepresentation.PostThreadValidationErrorJsonAdapter(Moshi.Builder().build())

    @FromJson
    fun fromJson(reader: JsonReader): PostThreadValidationError = generated.fromJson(reader)

    @ToJson
    fun toJson(writer: JsonWriter, value: PostThreadValidationError) = generated.toJson(writer, value)
}
