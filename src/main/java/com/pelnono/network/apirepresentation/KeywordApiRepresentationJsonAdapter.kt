/*
 * Converts KeywordApiRepresentation to and from JSON by passing each field to a child adapter that
 * is fetched from the Moshi instance once, at construction. fromJson reads the keys in any order
 * into nullable locals, matching each name by its position in options. It builds the object only
 * after the closing brace and fails if hash or the suggested configuration never appeared. toJson
 * writes the three names in a fixed order, each value through the same child adapters.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeywordApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeywordApiRepresentation>() {

    /**
     * The index of each name here is the branch number selectName returns in fromJson, so
     * reordering these strings means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "keyword_hash",
        "suggested_configuration",
        "subscribed_configuration"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hash"
    )
    private val suggestedKeywordApiRepresentationAdapter: JsonAdapter<KeywordApiRepresentation.SuggestedKeywordApiRepresentation> =
        moshi.adapter(
            KeywordApiRepresentation.SuggestedKeywordApiRepresentation::class.java,
            emptySet(), "suggestedKeyword"
        )
    /**
     * Typed as nullable because subscribed_configuration is the only field allowed to be null; its
     * result is stored without a null check.
     */
    private val nullableSubscribedKeywordApiRepresentationAdapter: JsonAdapter<KeywordApiRepresentation.SubscribedKeywordApiRepresentation?> =
        moshi.adapter(
            KeywordApiRepresentation.SubscribedKeywordApiRepresentation::class.java,
            emptySet(),
            "subscribedKeyword"
        )

    override fun toString(): String = "GeneratedJsonAdapter(KeywordApiRepresentation)"

    /**
     * Locals start as null so the final checks can tell a key that never appeared apart from one
     * that was read.
     */
    override fun fromJson(reader: JsonReader): KeywordApiRepresentation {
        reader.beginObject()
        var keywordHash: String? = null
        var suggestedKeywordApiRepresentation: KeywordApiRepresentation.SuggestedKeywordApiRepresentation? =
            null
        var subscribedKeywordApiRepresentation: KeywordApiRepresentation.SubscribedKeywordApiRepresentation? =
            null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; unknown
            // names come back as -1.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here fails at once with unexpectedNull, which is a
                    // different error from the missingProperty raised below when the key is
                    // absent.
                    keywordHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hash",
                        "keyword_hash",
                        reader
                    )
                }
                1 -> {
                    suggestedKeywordApiRepresentation =
                        suggestedKeywordApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "suggestedKeyword", "suggested_configuration", reader
                        )
                }
                // Both a JSON null and an absent key leave this local null, and the constructed
                // object receives that null.
                2 -> {
                    subscribedKeywordApiRepresentation =
                        nullableSubscribedKeywordApiRepresentationAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader on the next key, so
                    // extra fields from the server are ignored.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before construction, so the reader is left after this object
        // even when a missingProperty check then throws.
        reader.endObject()
        // Required fields are checked only here, since keys may arrive in any order; for example,
        // an object holding just keyword_hash fails on suggested_configuration.
        return KeywordApiRepresentation(
            hash = keywordHash ?: throw Util.missingProperty(
                "hash",
                "keyword_hash",
                reader
            ),
            suggestedKeyword = suggestedKeywordApiRepresentation ?: throw Util.missingProperty(
                "suggestedKeyword",
                "suggested_configuration",
                reader
            ),
            subscribedKeyword = subscribedKeywordApiRepresentation
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeywordApiRepresentation?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyword_hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("suggested_configuration")
        suggestedKeywordApiRepresentationAdapter.toJson(writer, value_.suggestedKeyword)
        writer.name("subscribed_configuration")
        nullableSubscribedKeywordApiRepresentationAdapter.toJson(writer, value_.subscribedKeyword)
        writer.endObject()
    }
}
