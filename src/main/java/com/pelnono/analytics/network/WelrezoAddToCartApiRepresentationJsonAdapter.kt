/*
 * Converts the add-to-cart payload between JSON and WelrezoAddToCartApiRepresentation, renaming
 * wire keys like itemId and recommId to the Kotlin properties. fromJson reads the object in one
 * pass, resolving keys through an options table and delegating each value to an adapter fetched
 * from Moshi when the adapter is built. A mask tracks whether cascadeCreate appeared so that its
 * default of true can apply, using a reflectively found constructor that is cached after first
 * use. toJson writes the five keys in a fixed order.
 */
package com.pelnono.analytics.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelrezoAddToCartApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WelrezoAddToCartApiRepresentation>() {
    /**
     * Each key's position is the index selectName reports, matching branches 0 to 4 in fromJson,
     * with recommId last at 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userId",
            "itemId",
            "timestamp",
            "cascadeCreate",
            "recommId",
        )

    /**
     * Shared by userId and itemId; a JSON null for either is refused in fromJson.
     */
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

    /**
     * Separate from stringAdapter because recommId alone may be null, and its null is kept rather
     * than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "welrezoRecommendationId",
        )

    // Constructor taking the defaults mask, used when cascadeCreate is absent
    @Volatile
    private var constructorRef: Constructor<WelrezoAddToCartApiRepresentation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WelrezoAddToCartApiRepresentation)"

    /**
     * Ends with missingProperty if userId, itemId or timestamp never appear, and with
     * unexpectedNull if one of them is JSON null. Unknown keys are skipped, and later duplicates
     * overwrite earlier ones.
     */
    override fun fromJson(reader: JsonReader): WelrezoAddToCartApiRepresentation {
        var welrezoUserId: String? = null
        var welrezoThreadId: String? = null
        var timestampInSeconds: Long? = null
        // A placeholder that reaches the defaults constructor when the key is missing, where the
        // set mask bit makes Kotlin ignore it.
        var cascadeCreate: Boolean? = false
        var welrezoRecommendationId: String? = null

        reader.beginObject()

        // All bits set requests defaults everywhere; bit 3 corresponds to cascadeCreate, the
        // fourth parameter, and is the only one cleared.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes the unmatched name and its whole value, nested objects included, so
                    // the loop resumes at the next key.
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
                    // -1 masked with 0xfffffff7 leaves 0xfffffff7 (-9), telling the later check
                    // that cascadeCreate came from the JSON.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 ->
                    welrezoRecommendationId =
                        nullableStringAdapter.fromJson(
                            reader,
                        )
            }
        }
        reader.endObject()
        // The ordinary constructor can be called only when cascadeCreate was read, so the non-null
        // cast succeeds.
        return if (mask ==
            0xfffffff7.toInt()
        ) {
            WelrezoAddToCartApiRepresentation(
                welrezoUserId = welrezoUserId ?: throw Util.missingProperty("welrezoUserId", "userId", reader),
                welrezoThreadId = welrezoThreadId ?: throw Util.missingProperty("welrezoThreadId", "itemId", reader),
                timestampInSeconds =
                    timestampInSeconds ?: throw Util.missingProperty(
                        "timestampInSeconds",
                        "timestamp",
                        reader,
                    ),
                cascadeCreate = cascadeCreate as Boolean,
                welrezoRecommendationId = welrezoRecommendationId,
            )
        } else {
            // The signature is the five properties, the Int mask and the marker type. It is found
            // once and kept in constructorRef for later calls.
            val localConstructor: Constructor<WelrezoAddToCartApiRepresentation> =
                this.constructorRef
                    ?: WelrezoAddToCartApiRepresentation::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // Passes the untouched mask -1, so cascadeCreate becomes true, and null for the
            // marker. Required fields are still checked before the call.
            localConstructor.newInstance(
                welrezoUserId ?: throw Util.missingProperty("welrezoUserId", "userId", reader),
                welrezoThreadId ?: throw Util.missingProperty("welrezoThreadId", "itemId", reader),
                timestampInSeconds ?: throw Util.missingProperty(
                    "timestampInSeconds",
                    "timestamp",
                    reader,
                ),
                cascadeCreate,
                welrezoRecommendationId,
                mask,
                null,
            )
        }
    }

    /**
     * Writes userId, itemId, timestamp, cascadeCreate and recommId in that order. A null recommId
     * is written or omitted according to the writer's serializeNulls flag.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: WelrezoAddToCartApiRepresentation?,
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
        writer.name("recommId")
        nullableStringAdapter.toJson(writer, value_.welrezoRecommendationId)
        writer.endObject()
    }
}
