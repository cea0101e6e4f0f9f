/*
 * Converts a subscription response between JSON and LorlazaSubscriptionApiRepresentation, reusing
 * the status adapter that the Moshi instance resolves and a single string adapter for both texts.
 * Reading gathers the three keys in any order, skips unknown ones, and rejects nulls or missing
 * keys before building the object. Writing emits the three keys in declaration order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LorlazaSubscriptionApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<LorlazaSubscriptionApiRepresentation>() {
    /**
     * Index 0 is subscription_status, 1 is message_title and 2 is message.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("subscription_status", "message_title", "message")

    /**
     * Fetched once at construction; the status JSON is parsed entirely by whatever adapter Moshi
     * returns for that type.
     */
    private val lorlazaSubscriptionStatusApiRepresentationAdapter: JsonAdapter<LorlazaSubscriptionStatusApiRepresentation?> =
            moshi.adapter<LorlazaSubscriptionStatusApiRepresentation>(com.pelnono.network.apirepresentation.LorlazaSubscriptionStatusApiRepresentation::class.java,
            emptySet(), "subscriptionStatus")

    /**
     * The same string adapter also serves message, despite the messageTitle label passed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "messageTitle")

    override fun fromJson(reader: JsonReader): LorlazaSubscriptionApiRepresentation {
        var subscriptionStatus: com.pelnono.network.apirepresentation.LorlazaSubscriptionStatusApiRepresentation? = null
        var messageTitle: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscriptionStatus =
                        lorlazaSubscriptionStatusApiRepresentationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionStatus",
                                "subscription_status", reader)
                // A repeated message_title key overwrites the earlier value, so the last one wins.
                1 -> messageTitle = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("messageTitle", "message_title", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and two are Strings, so their order must match the
        // constructor's, or title and message would swap without any error.
        return com.pelnono.network.apirepresentation.LorlazaSubscriptionApiRepresentation(subscriptionStatus ?:
                throw Util.missingProperty("subscriptionStatus", "subscription_status", reader),
                messageTitle ?: throw Util.missingProperty("messageTitle", "message_title",
                reader),
                message ?: throw Util.missingProperty("message", "message", reader))
    }

    override fun toJson(writer: JsonWriter, value: LorlazaSubscriptionApiRepresentation?) {
        if (value == null) {
            // Callers that may hold null must wrap the adapter with nullSafe(), which writes a
            // JSON null instead of reaching this throw.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription_status")
        lorlazaSubscriptionStatusApiRepresentationAdapter.toJson(writer, value.subscriptionStatus)
        writer.name("message_title")
        stringAdapter.toJson(writer, value.messageTitle)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 58 matches the output length: 21 + 36 + 1.
     */
    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("LorlazaSubscriptionApiRepresentation").append(')')
    }
}
