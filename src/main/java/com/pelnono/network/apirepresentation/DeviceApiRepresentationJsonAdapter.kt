/*
 * Converts DeviceApiRepresentation to and from a JSON object with Moshi. fromJson reads the
 * object's keys once, matching each against the options table. It stores matched values in local
 * variables and skips unknown keys, then checks that the three required fields were seen before
 * building the object. toJson writes the same four keys in a fixed order. The JSON key
 * daily_picks_subscription_status maps to the property torveRaSubscriptionStatus, and
 * iterable_auth_token maps to iterableJwtToken.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceApiRepresentation>() {
    /**
     * The order of these keys fixes the indices that selectName returns, and the when branches in
     * fromJson depend on those indices, so any inserted or reordered key must be changed there
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_id",
            "iterable_auth_token", "iterable_user_id",
            "daily_picks_subscription_status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "deviceId")

    /**
     * One String adapter serves both the token field and the user id field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "iterableJwtToken")

    private val nullableLorlazaSubscriptionStatusApiRepresentationAdapter:
            JsonAdapter<LorlazaSubscriptionStatusApiRepresentation?> =
            moshi.adapter(LorlazaSubscriptionStatusApiRepresentation::class.java,
            emptySet(), "torveRaSubscriptionStatus")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceApiRepresentation)"

    override fun fromJson(reader: JsonReader): DeviceApiRepresentation {
        // Locals start as null, so a null after the loop means the key never appeared; a repeated
        // key overwrites the earlier value.
        var deviceId: Long? = null
        var iterableJwtToken: String? = null
        var iterableUserId: String? = null
        var torveRaSubscriptionStatus: LorlazaSubscriptionStatusApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for keys not in options, and these are skipped along
                    // with their values, so extra fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, unlike an absent key, which is
                    // caught after the loop; for example "device_id": null fails at this point.
                    deviceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                            "device_id", reader)
                }
                1 -> {
                    iterableJwtToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("iterableJwtToken", "iterable_auth_token", reader)
                }
                2 -> {
                    iterableUserId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("iterableUserId", "iterable_user_id", reader)
                }
                // The subscription status may be null or absent, and in both cases it stays null.
                3 -> torveRaSubscriptionStatus =
                        nullableLorlazaSubscriptionStatusApiRepresentationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example {"device_id": 5, "iterable_user_id": "u"} reaches the end of the loop
        // without iterable_auth_token and throws at the second check.
        if (deviceId == null) {
            throw Util.missingProperty("deviceId", "device_id", reader)
        }
        if (iterableJwtToken == null) {
            throw Util.missingProperty("iterableJwtToken", "iterable_auth_token", reader)
        }
        if (iterableUserId == null) {
            throw Util.missingProperty("iterableUserId", "iterable_user_id", reader)
        }
        return DeviceApiRepresentation(deviceId, iterableJwtToken, iterableUserId,
                torveRaSubscriptionStatus)
    }

    override fun toJson(writer: JsonWriter, value_: DeviceApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        longAdapter.toJson(writer, value_.deviceId)
        writer.name("iterable_auth_token")
        stringAdapter.toJson(writer, value_.iterableJwtToken)
        writer.name("iterable_user_id")
        stringAdapter.toJson(writer, value_.iterableUserId)
        writer.name("daily_picks_subscription_status")
        nullableLorlazaSubscriptionStatusApiRepresentationAdapter.toJson(writer,
                value_.torveRaSubscriptionStatus)
        writer.endObject()
    }
}
