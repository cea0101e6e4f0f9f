/*
 * Converts search criteria between JSON and CriteriaApiRepresentation through Moshi's FromJson and
 * ToJson methods. Reading matches each name against a fixed list of fifteen fields by index, while
 * any other name holding a boolean, number or string is gathered into a map and stored as a JSON
 * object string in unknownFields. Writing emits the known fields in the same list order, then
 * parses unknownFields back and writes its entries as sibling fields of the same object.
 */
package com.pelnono.network.adapter

import com.pelnono.network.apirepresentation.CriteriaApiRepresentation
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal
import jsonutils.writeOptionalBoolean
import jsonutils.writeOptionalLong
import jsonutils.writeOptionalString
import app.threaddetail2.Logger
import app.logging.LogCategory
import org.json.JSONObject

class CriteriaApiRepresentationJsonAdapter {
    private companion object {
        const val TAG = "CriteriaARJA"

        /**
         * The index selectName returns and the FIELD_NAMES indexes used in toJson both follow this
         * order, so reordering or inserting a name means updating both when blocks.
         */
        private val FIELD_NAMES =
            arrayOf(
                "query",
                "tab",
                "group_id",
                "merchant_id",
                "event_id",
                "user_id",
                "only_discussions",
                "only_feedback",
                "only_vouchers",
                "only_non_expired",
                "only_online",
                "location_ids",
                "min_price",
                "max_price",
                "whereabouts"
            )

        private val OPTIONS = JsonReader.Options.of(*FIELD_NAMES)
    }

    @FromJson
    fun fromJson(reader: JsonReader): CriteriaApiRepresentation {
        val unknownFields = mutableMapOf<String, Any>()

        reader.beginObject()

        // Each field stays null when its name is absent or its value is JSON null; a repeated name
        // keeps the last value read.
        var query: String? = null
        var tab: String? = null
        var groupId: Long? = null
        var merchantId: Long? = null
        var eventId: Long? = null
        var userId: Long? = null
        var onlyDiscussions: Boolean? = null
        var onlyFeedback: Boolean? = null
        var onlyVouchers: Boolean? = null
        var onlyNonExpired: Boolean? = null
        var onlyOnline: Boolean? = null
        var locationIds: String? = null
        var minPrice: Int? = null
        var maxPrice: Int? = null
        var whereabouts: String? = null

        while (reader.hasNext()) {
            // selectName gives the name's index in FIELD_NAMES, or -1 for any other name without
            // consuming it, which is why the else branch reads the name itself.
            val index = reader.selectName(OPTIONS)
            // Only known names are checked here, because after a -1 the next token is still the
            // name, not its value.
            if (index >= 0 && reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Any>()
                continue
            }
            when (index) {
                0 -> query = reader.nextString()
                1 -> tab = reader.nextString()
                2 -> groupId = reader.nextLong()
                3 -> merchantId = reader.nextLong()
                4 -> eventId = reader.nextLong()
                5 -> userId = reader.nextLong()
                6 -> onlyDiscussions = reader.nextBoolean()
                7 -> onlyFeedback = reader.nextBoolean()
                8 -> onlyVouchers = reader.nextBoolean()
                9 -> onlyNonExpired = reader.nextBoolean()
                10 -> onlyOnline = reader.nextBoolean()
                11 -> locationIds = reader.nextString()
                12 -> minPrice = reader.nextInt()
                13 -> maxPrice = reader.nextInt()
                14 -> whereabouts = reader.nextString()
                else -> {
                    val name = reader.nextName()
                    when (reader.peek()) {
                        JsonReader.Token.BOOLEAN -> unknownFields.put(name, reader.nextBoolean())
                        // Numbers are read as Double, so an integer such as 9007199254740993 is
                        // kept as 9007199254740992.
                        JsonReader.Token.NUMBER -> unknownFields.put(name, reader.nextDouble())
                        JsonReader.Token.STRING -> unknownFields.put(name, reader.nextString())
                        // Nulls, nested objects and arrays are not stored in unknownFields.
                        JsonReader.Token.NULL -> reader.skipValue()
                        else -> reader.skipValue()
                    }
                }
            }
        }

        reader.endObject()

        // An empty map becomes null instead of the string {}, so unknownFields is set only when at
        // least one unknown scalar was read.
        return CriteriaApiRepresentation(
            query = query,
            tab = tab,
            groupId = groupId,
            merchantId = merchantId,
            eventId = eventId,
            userId = userId,
            onlyDiscussions = onlyDiscussions,
            onlyFeedback = onlyFeedback,
            onlyVouchers = onlyVouchers,
            onlyNonExpired = onlyNonExpired,
            onlyOnline = onlyOnline,
            locationIds = locationIds,
            minPrice = minPrice,
            maxPrice = maxPrice,
            whereabouts = whereabouts,
            unknownFields = unknownFields
                .takeUnless { it.isEmpty() }
                ?.let(::JSONObject)
                ?.toString()
        )
    }

    @ToJson
    fun toJson(writer: JsonWriter, representation: CriteriaApiRepresentation) {
        writer.apply {
            beginObject()

            writeOptionalString(FIELD_NAMES[0], representation.query)
            writeOptionalString(FIELD_NAMES[1], representation.tab)
            writeOptionalLong(FIELD_NAMES[2], representation.groupId)
            writeOptionalLong(FIELD_NAMES[3], representation.merchantId)
            writeOptionalLong(FIELD_NAMES[4], representation.eventId)
            writeOptionalLong(FIELD_NAMES[5], representation.userId)
            writeOptionalBoolean(FIELD_NAMES[6], representation.onlyDiscussions)
            writeOptionalBoolean(FIELD_NAMES[7], representation.onlyFeedback)
            writeOptionalBoolean(FIELD_NAMES[8], representation.onlyVouchers)
            writeOptionalBoolean(FIELD_NAMES[9], representation.onlyNonExpired)
            writeOptionalBoolean(FIELD_NAMES[10], representation.onlyOnline)
            writeOptionalString(FIELD_NAMES[11], representation.locationIds)
            name(FIELD_NAMES[12]).value(representation.minPrice)
            name(FIELD_NAMES[13]).value(representation.maxPrice)
            writeOptionalString(FIELD_NAMES[14], representation.whereabouts)

            // fields is parsed with JSONObject(String), which throws JSONException unless it holds
            // JSON object text like the string fromJson produces.
            representation.unknownFields?.let { fields ->
                val json = JSONObject(fields)
                json.keys().forEach { key ->
                    name(key)
                    // Every numeric type is written as a double via its string form, so a stored 3
                    // comes out as 3.0; any other value, such as a nested object, an array or
                    // JSONObject.NULL, goes to nullValue() and is logged at debug level.
                    when (val value = json.get(key)) {
                        is Boolean -> value(value)
                        is Int, is Long, is Float, is Double, is BigDecimal -> value(value.toString().toDouble())
                        is String -> value(value)
                        else -> {
                            nullValue()
                            Logger.debug(LogCategory.LEGACY_KT, TAG, throwable = IllegalArgumentException("Cannot convert: $key:$value"))
                        }
                    }
                }
            }

            endObject()
        }
    }
}
