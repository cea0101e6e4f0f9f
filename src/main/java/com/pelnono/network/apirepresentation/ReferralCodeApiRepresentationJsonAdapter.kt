/*
 * Reads and writes ReferralCodeApiRepresentation as a JSON object keyed by referral_code_id, code
 * and link. Only referral_code_id is required: a null or absent id throws, while code and link
 * stay null when missing. toJson names all three keys in a fixed order and hands a null code or
 * link to the string adapter.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ReferralCodeApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralCodeApiRepresentation>() {
    /**
     * Indexes 0, 1 and 2 from selectName follow this key order.
     */
    private val options = JsonReader.Options.of("referral_code_id", "code", "link")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    /**
     * Used for both code and link; its results are not null-checked, so a JSON null for either
     * passes through as null.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ReferralCodeApiRepresentation {
        var id: Long? = null
        var code: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "referral_code_id", reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ReferralCodeApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "referral_code_id", reader),
            code = code,
            link = link,
        )
    }

    override fun toJson(writer: JsonWriter, referralCodeApiRepresentation: ReferralCodeApiRepresentation?) {
        if (referralCodeApiRepresentation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referral_code_id")
        longAdapter.toJson(writer, referralCodeApiRepresentation.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, referralCodeApiRepresentation.code)
        writer.name("link")
        nullableStringAdapter.toJson(writer, referralCodeApiRepresentation.link)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReferralCodeApiRepresentation)"
    }
}
