/*
 * Converts between a JSON object with the keys label, temperature and instant_email and a
 * SuggestedKeywordApiRepresentation using Moshi's streaming reader and writer. Reading matches
 * each key by its index in options and passes the value to the adapter for its type. Keys it does
 * not know are skipped. Once the object closes, it fails unless all three fields were seen.
 * Writing always emits the three keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeywordApiRepresentation_SuggestedKeywordApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordApiRepresentation.SuggestedKeywordApiRepresentation>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        // The order of these names fixes the indices 0, 1 and 2 that selectName returns in
        // fromJson, so reordering them without changing the when branches would put values into
        // the wrong fields.
        options = JsonReader.Options.of("label", "temperature", "instant_email")
        val noAnnotations = emptySet<Annotation>()
        // The third argument is the Kotlin property name, which Moshi uses only in error messages.
        // All three target types are non-null, which is why fromJson turns a null result into an
        // error.
        stringAdapter = moshi.adapter(String::class.java, noAnnotations, "label")
        intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "temperature")
        booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, noAnnotations, "instantEmail")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "KeywordApiRepresentation.SuggestedKeywordApiRepresentation" + ")"
    }

    override fun fromJson(reader: JsonReader): KeywordApiRepresentation.SuggestedKeywordApiRepresentation? {
        reader.beginObject()
        // Each local starts as null, so after the loop a null still means the key never appeared.
        // If a key appears twice, the later value overwrites the earlier one.
        var label: String? = null
        var temperature: Int? = null
        var instantEmail: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    label = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null here raises unexpectedNull. This is reported
                    // differently from a key that is absent, which raises missingProperty after
                    // the loop.
                    if (label == null) throw Util.unexpectedNull("label", "label", reader)
                }

                1 -> {
                    temperature = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature", "temperature", reader)
                }

                2 -> {
                    instantEmail = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instantEmail", "instant_email", reader)
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so the whole object is consumed before a missing
        // required key is reported.
        if (label == null) throw Util.missingProperty("label", "label", reader)
        if (temperature == null) throw Util.missingProperty("temperature", "temperature", reader)
        if (instantEmail == null) throw Util.missingProperty("instantEmail", "instant_email", reader)

        return KeywordApiRepresentation.SuggestedKeywordApiRepresentation(label = label, temperature = temperature, instantEmail = instantEmail)
    }

    override fun toJson(writer: JsonWriter, value_: KeywordApiRepresentation.SuggestedKeywordApiRepresentation?) {
        // A null value cannot be written by this adapter. Callers that need null support must use
        // the wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("label")
            this.stringAdapter.toJson(writer, value_.label)
            writer.name("temperature")
            this.intAdapter.toJson(writer, value_.temperature)
            writer.name("instant_email")
            this.booleanAdapter.toJson(writer, value_.instantEmail)
            writer.endObject()
            return
        }
    }
}
