/*
 * Maps the rating payload between JSON and WelrezoAddRatingApiRepresentation, translating wire
 * keys such as itemId and recommId to the Kotlin property names. fromJson streams the object once,
 * matching keys through a prebuilt options table and handing each value to a type-specific adapter
 * taken from the Moshi instance at construction. A bit mask records whether cascadeCreate was
 * present, so the Kotlin default of true applies when it is not. That path needs a reflective
 * constructor, which is looked up once and cached. toJson writes the same keys back in a fixed
 * order.
 */
package com.pelnono.analytics.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelrezoAddRatingApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WelrezoAddRatingApiRepresentation>() {
    /**
     * The order fixes the indexes selectName returns: 0 is userId through 5 for recommId, and the
     * when branches in fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userId",
            "itemId",
            "timestamp",
            "cascadeCreate",
            "rating",
            "recommId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "welrezoUserId",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "timestampInSeconds",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "cascadeCreate",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "rating",
        )

    /**
     * Kept apart from stringAdapter because recommId is the one key whose null is accepted and
     * stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "welrezoRecommendationId",
        )

    // Constructor taking the defaults mask, used when cascadeCreate is absent
    @Volatile
    private var constructorRef: Constructor<WelrezoAddRatingApiRepresentation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WelrezoAddRatingApiRepresentation)"

    /**
     * A missing required key ends in missingProperty, and a required key sent as JSON null ends in
     * unexpectedNull. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WelrezoAddRatingApiRepresentation {
        var welrezoUserId: String? = null
        var welrezoThreadId: String? = null
        var timestampInSeconds: Long? = null
        // False is only a non-null placeholder. When the key is absent it still reaches the
        // defaults constructor, which ignores it because bit 3 of the mask stays set.
        var cascadeCreate: Boolean? = false
        var rating: Int? = null
        var welrezoRecommendationId: String? = null

        reader.beginObject()

        // -1 sets every bit, meaning each defaultable parameter still wants its default; only bit
        // 3, for cascadeCreate as the fourth parameter, is ever cleared.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and the
                    // value are skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    welrezoUserId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "welrezoUserId",
                            "userId",
                            reader,
                        )
                1 ->
                    welrezoThreadId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "welrezoThreadId",
                            "itemId",
                            reader,
                        )
                2 ->
                    timestampInSeconds =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timestampInSeconds",
                            "timestamp",
                            reader,
                        )
                3 -> {
                    cascadeCreate =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cascadeCreate",
                            "cascadeCreate",
                            reader,
                        )
                    // Marks cascadeCreate as supplied: -1 (0xffffffff) and 0xfffffff7 gives
                    // 0xfffffff7, or -9. A repeated key yields the same value.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 ->
                    rating =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rating",
                            "rating",
                            reader,
                        )
                5 ->
                    welrezoRecommendationId =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
            }
        }
        reader.endObject()
        // True only when cascadeCreate was read, so the plain constructor gets every argument and
        // the cast below cannot fail.
        return if (mask ==
            0xfffffff7.toInt()
        ) {
            WelrezoAddRatingApiRepresentation(
                welrezoUserId = welrezoUserId ?: throw Util.missingProperty("welrezoUserId", "userId", reader),
                welrezoThreadId = welrezoThreadId ?: throw Util.missingProperty("welrezoThreadId", "itemId", reader),
                timestampInSeconds =
                    timestampInSeconds ?: throw Util.missingProperty(
                        "timestampInSeconds",
                        "timestamp",
                        reader,
                    ),
                cascadeCreate = cascadeCreate as Boolean,
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                welrezoRecommendationId = welrezoRecommendationId,
            )
        } else {
            // An absent cascadeCreate needs Kotlin's defaults constructor, which takes the six
            // properties, then the Int mask, then the marker. It is cached after the first
            // reflective lookup; concurrent first calls may each look it up and store an
            // equivalent result.
            val localConstructor: Constructor<WelrezoAddRatingApiRepresentation> =
                this.constructorRef
                    ?: WelrezoAddRatingApiRepresentation::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // With the mask at -1, the set bit 3 makes the constructor use true for cascadeCreate,
            // and the trailing null fills the marker slot.
            localConstructor.newInstance(
                welrezoUserId ?: throw Util.missingProperty("welrezoUserId", "userId", reader),
                welrezoThreadId ?: throw Util.missingProperty("welrezoThreadId", "itemId", reader),
                timestampInSeconds ?: throw Util.missingProperty(
                    "timestampInSeconds",
                    "timestamp",
                    reader,
                ),
                cascadeCreate,
                rating ?: throw Util.missingProperty("rating", "rating", reader),
                welrezoRecommendationId,
                mask,
                null,
            )
        }
    }

    /**
     * Emits all six keys, including cascadeCreate even when it holds the default. Whether a null
     * recommId appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: WelrezoAddRatingApiRepresentation?,
    ) {
        if (value_ ==
            null
        ) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.welrezoUserId)
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.welrezoThreadId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestampInSeconds)
        writer.name("cascadeCreate")
        booleanAdapter.toJson(writer, value_.cascadeCreate)
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("recommId")
        nullableStringAdapter.toJson(writer, value_.welrezoRecommendationId)
        writer.endObject()
    }
}
