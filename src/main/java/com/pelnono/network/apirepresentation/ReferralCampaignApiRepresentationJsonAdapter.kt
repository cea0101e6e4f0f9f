/*
 * Reads and writes ReferralCampaignApiRepresentation as a JSON object with the keys id, content
 * and icon_url. fromJson walks the object's keys once and stores each recognised value in a local.
 * It builds the data class only after the object is closed, so every field is checked for presence
 * at the end. toJson writes the three keys in a fixed order and refuses a null value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralCampaignApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralCampaignApiRepresentation>() {
    /**
     * Key order sets the indexes that selectName returns below: 0 is id, 1 is content, 2 is
     * icon_url.
     */
    private val options = JsonReader.Options.of("id", "content", "icon_url")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    /**
     * Shared by content and icon_url, since both are plain strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): ReferralCampaignApiRepresentation {
        var id: Long? = null
        var content: String? = null
        var iconUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // A JSON null for a present key fails at once; a key that never appears fails in
                // the constructor call below.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ReferralCampaignApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, referralCampaignApiRepresentation: ReferralCampaignApiRepresentation?) {
        if (referralCampaignApiRepresentation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, referralCampaignApiRepresentation.id)
        writer.name("content")
        stringAdapter.toJson(writer, referralCampaignApiRepresentation.content)
        writer.name("icon_url")
        stringAdapter.toJson(writer, referralCampaignApiRepresentation.iconUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReferralCampaignApiRepresentation)"
    }
}
