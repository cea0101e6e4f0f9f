/*
 * Converts the home response between JSON and LorlazaHomeApiRepresentation, handing the nested
 * status and the message list to adapters fetched from the Moshi instance at construction. Reading
 * walks the object's keys in any order, keeps the last value when a key repeats, and builds the
 * object only after the closing brace. Writing names both keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LorlazaHomeApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<LorlazaHomeApiRepresentation>() {
    /**
     * selectName returns a key's position in this list, so 0 is subscription_status and 1 is
     * messages; the when below depends on this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("subscription_status", "messages")

    private val lorlazaSubscriptionStatusApiRepresentationAdapter: JsonAdapter<LorlazaSubscriptionStatusApiRepresentation?> =
            moshi.adapter<LorlazaSubscriptionStatusApiRepresentation>(LorlazaSubscriptionStatusApiRepresentation::class.java, emptySet(), "subscriptionStatus")

    private val nullableListOfLorlazaMessageApiRepresentationAdapter: JsonAdapter<List<LorlazaMessageApiRepresentation>?> =
            moshi.adapter<List<LorlazaMessageApiRepresentation>?>(Types.newParameterizedType(List::class.java,
            LorlazaMessageApiRepresentation::class.java), emptySet(), "messages")

    override fun fromJson(reader: JsonReader): LorlazaHomeApiRepresentation {
        var subscriptionStatus: LorlazaSubscriptionStatusApiRepresentation? = null
        var messages: List<LorlazaMessageApiRepresentation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, while an absent key is caught after the loop;
                // both end in an exception.
                0 -> subscriptionStatus =
                        lorlazaSubscriptionStatusApiRepresentationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionStatus", "subscription_status",
                                reader)
                // No null check here: an explicit null and a missing key both leave messages null.
                1 -> messages = nullableListOfLorlazaMessageApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"messages":[]} reaches this point with subscriptionStatus still null and
        // throws missingProperty.
        return LorlazaHomeApiRepresentation(
                subscriptionStatus = subscriptionStatus ?: throw Util.missingProperty("subscriptionStatus", "subscription_status", reader),
                messages = messages
                )
    }

    override fun toJson(writer: JsonWriter, value: LorlazaHomeApiRepresentation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription_status")
        lorlazaSubscriptionStatusApiRepresentationAdapter.toJson(writer, value.subscriptionStatus)
        writer.name("messages")
        nullableListOfLorlazaMessageApiRepresentationAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("LorlazaHomeApiRepresentation").append(')')
    }
}
