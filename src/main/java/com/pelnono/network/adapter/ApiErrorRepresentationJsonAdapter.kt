package com.pelnono.network.adapter

import com.pelnono.network.apirepresentation.ApiErrorMessage
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Adapter to convert a JSON object to an ApiErrorRepresentation.
 *
 * When getting an API error, the response looks like:
 * ```
 * {
 *  "messages":
 *  [
 *    {
 *      "code":3,
 *      "type":"error",
 *      "content":"^^^ Derniers messages du fil discussion"
 *    }
 *  ]
 * }
 * ```
 * The `messages` field may hold an array of messages, a single message object or any other value,
 * so it is read by hand here. A `validation` field given as an array is skipped.
 */
class ApiErrorRepresentationJsonAdapter<ValidationErrorT>(
    private val messageJsonAdapter: JsonAdapter<ApiErrorMessage>,
    private val messagesJsonAdapter: JsonAdapter<Array<ApiErrorMessage>>,
    private val validationJsonAdapter: JsonAdapter<ValidationErrorT>
) : JsonAdapter<ApiErrorRepresentation<ValidationErrorT>>() {
    private companion object {
        const val MESSAGES = "messages"
        const val VALIDATION = "validation"
    }

    @FromJson
    override fun fromJson(reader: JsonReader): ApiErrorRepresentation<ValidationErrorT> {
        var messagesField: Array<ApiErrorMessage>? = null
        var validationField: ValidationErrorT? = null

        // Fields may come in any order; unknown names are skipped, so extra server fields never
        // fail the parse.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                MESSAGES -> when (reader.peek()) {
                    // the usual case: an array of messages
                    JsonReader.Token.BEGIN_ARRAY -> messagesField = messagesJsonAdapter.fromJson(reader)
                    // handle the case where we get a single object
                    JsonReader.Token.BEGIN_OBJECT -> messagesField = messageJsonAdapter.fromJson(reader)?.let { arrayOf(it) }
                    // any other value gives no messages
                    else -> {
                        // The value must be consumed to keep the reader positioned on the next
                        // name.
                        reader.skipValue()
                        messagesField = arrayOf()
                    }
                }
                VALIDATION -> when (reader.peek()) {
                    // an array here is skipped
                    JsonReader.Token.BEGIN_ARRAY -> reader.skipValue()
                    else -> validationField = validationJsonAdapter.fromJson(reader)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // A missing or null messages field becomes an empty array, never null; validation may stay
        // null.
        return ApiErrorRepresentation(
            messages = messagesField ?: emptyArray(),
            validation = validationField
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ApiErrorRepresentation<ValidationErrorT>?): Nothing {
        throw UnsupportedOperationException()
    }
}
