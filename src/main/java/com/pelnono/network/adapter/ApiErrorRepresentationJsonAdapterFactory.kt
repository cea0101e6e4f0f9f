/*
 * Supplies Moshi with the ApiErrorRepresentation adapter, built from adapters for a single
 * ApiErrorMessage, for an array of them and for the validation type.
 */
package com.pelnono.network.adapter

import com.pelnono.network.apirepresentation.ApiErrorMessage
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ApiErrorRepresentationJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): ApiErrorRepresentationJsonAdapter<Any?>? {
        // Only a parameterized type qualifies, since the validation adapter comes from its first
        // type argument; any other type gets null so Moshi tries its next factory.
        if (type is ParameterizedType && type.rawType == ApiErrorRepresentation::class.java) {
            return ApiErrorRepresentationJsonAdapter<Any?>(
                messagesJsonAdapter = moshi.adapter(Types.arrayOf(ApiErrorMessage::class.java)),
                messageJsonAdapter = moshi.adapter(ApiErrorMessage::class.java),
                validationJsonAdapter = moshi.adapter(type.actualTypeArguments[0])
            )
        }

        return null
    }
}
