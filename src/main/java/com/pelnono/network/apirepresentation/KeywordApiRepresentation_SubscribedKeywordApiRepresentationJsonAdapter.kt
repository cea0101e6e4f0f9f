/*
 * Reads and writes the subscribed keyword configuration for Moshi, using one child adapter per
 * field type, each fetched from the Moshi instance at construction. fromJson collects keyword_id,
 * label, temperature and instant_email in any order into nullable locals. It constructs the object
 * after the closing brace; all four fields are required and non-null. toJson emits the same four
 * names in a fixed order and refuses a null value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeywordApiRepresentation_SubscribedKeywordApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeywordApiRepresentation.SubscribedKeywordApiRepresentation>() {
    /**
     * Positions 0 to 3 select the when branches in fromJson; any name not listed yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyword_id", "label", "temperature", "instant_email")

    /**
     * Looked up by primitive type, with the property name id passed alongside the type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "temperature"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "instantEmail"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(KeywordApiRepresentation.SubscribedKeywordApiRepresentation)"

    /**
     * Each local stays null until its key is read, which lets the checks after endObject report
     * exactly which key was missing.
     */
    override fun fromJson(reader: JsonReader): KeywordApiRepresentation.SubscribedKeywordApiRepresentation {
        reader.beginObject()
        var id: Long? = null
        var label: String? = null
        var temperature: Int? = null
        var instantEmail: Boolean? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A null result is reported with both the Kotlin property name id and the JSON
                    // key keyword_id, so errors point at the wire name.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "keyword_id",
                        reader
                    )
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label",
                        "label",
                        reader
                    )
                }
                2 -> {
                    temperature = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "temperature",
                        "temperature",
                        reader
                    )
                }
                3 -> {
                    instantEmail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "instantEmail", "instant_email", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required-field checks run.
        reader.endObject()
        // Every field is required: for example, {"keyword_id":5,"label":"a","temperature":2} fails
        // on instantEmail with missingProperty, after the whole object has been read.
        return KeywordApiRepresentation.SubscribedKeywordApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "keyword_id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            temperature = temperature ?: throw Util.missingProperty(
                "temperature",
                "temperature",
                reader
            ),
            instantEmail = instantEmail ?: throw Util.missingProperty(
                "instantEmail",
                "instant_email",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KeywordApiRepresentation.SubscribedKeywordApiRepresentation?
    ) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names are written in the same order as options, and each value goes through its
        // typed child adapter.
        writer.beginObject()
        writer.name("keyword_id")
        longAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("temperature")
        intAdapter.toJson(writer, value_.temperature)
        writer.name("instant_email")
        booleanAdapter.toJson(writer, value_.instantEmail)
        writer.endObject()
    }
}
