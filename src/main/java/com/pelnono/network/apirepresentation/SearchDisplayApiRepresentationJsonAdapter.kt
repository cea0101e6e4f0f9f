/*
 * Converts SearchDisplayApiRepresentation to and from JSON with Moshi, mapping the snake_case JSON
 * keys to the Kotlin properties. The adapters below are built once in the constructor and shared
 * by fromJson and toJson. fromJson reads the object in one pass: it matches each key to an index
 * in the options table, keeps values in local variables, and checks the two required fields
 * (display_id and template) only after the object is closed. toJson writes all eight keys in a
 * fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ADAPTER MOSHI POUR SearchDisplayApiRepresentation
 */
public class SearchDisplayApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchDisplayApiRepresentation>() {

    // 1. Options de lecture
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_id", "title", "image_url", "template", "image_placeholder_type",
        "subtitle", "thread_list", "thread_list_type"
    )

    // 2. Adaptateurs réels
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The parameterized type asks Moshi for a List adapter whose elements use the
     * ThreadSuggestionApiRepresentation adapter.
     */
    private val nullableListOfThreadSuggestionApiRepresentationAdapter: JsonAdapter<List<ThreadSuggestionApiRepresentation>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ThreadSuggestionApiRepresentation::class.java
            ),
            emptySet(),
            "threadSuggestions"
        )

    /**
     * javaObjectType gives the boxed Long, so a JSON null for thread_list_type can become a Kotlin
     * null rather than a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "threadSuggestionsType")

    /**
     * Définit la méthode fromJson pour la désérialisation (lecture JSON -> objet Kotlin).
     */
    override fun fromJson(reader: JsonReader): SearchDisplayApiRepresentation {

        // Each value stays null until its key is met. Keys that never appear therefore leave the
        // optional fields null.
        var idValue: String? = null
        var titleValue: String? = null
        var imageUrlValue: String? = null
        var templateValue: String? = null
        var imagePlaceholderTypeValue: String? = null
        var subtitleValue: String? = null
        var threadSuggestionsValue: List<ThreadSuggestionApiRepresentation>? = null
        var threadSuggestionsTypeValue: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The indices follow the order of names in options, so reordering that list without
            // renumbering these branches would send values to the wrong fields.
            when (reader.selectName(options)) {
                0 -> { // display_id -> id
                    // A JSON null for display_id comes back as null here, and it is rejected at
                    // once instead of waiting for the missing-property check.
                    idValue = stringAdapter.fromJson(reader)
                    if (idValue == null) {
                        throw Util.unexpectedNull("id", "display_id", reader)
                    }
                }

                1 -> titleValue = nullableStringAdapter.fromJson(reader) // title
                2 -> imageUrlValue = nullableStringAdapter.fromJson(reader) // image_url
                3 -> { // template
                    templateValue = stringAdapter.fromJson(reader)
                    if (templateValue == null) {
                        throw Util.unexpectedNull("template", "template", reader)
                    }
                }

                4 -> imagePlaceholderTypeValue =
                    nullableStringAdapter.fromJson(reader) // image_placeholder_type
                5 -> subtitleValue = nullableStringAdapter.fromJson(reader) // subtitle

                // The list itself may be absent or null; whether it is usable is decided later by
                // isValid, not here.
                6 -> { // thread_list -> threadSuggestions
                    threadSuggestionsValue =
                        nullableListOfThreadSuggestionApiRepresentationAdapter.fromJson(reader)
                }

                7 -> threadSuggestionsTypeValue =
                    nullableLongAdapter.fromJson(reader) // thread_list_type

                -1 -> {
                    // An unknown key such as "extra": 1 gets index -1. Both its name and its value
                    // must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The required-field checks come after endObject because a key can appear anywhere in the
        // object.
        reader.endObject()

        val finalId = idValue
            ?: throw Util.missingProperty("id", "display_id", reader)
        // With display_id present but template missing, this throws a missing-property error
        // naming both template names.
        val finalTemplate = templateValue
            ?: throw Util.missingProperty("template", "template", reader)


        return SearchDisplayApiRepresentation(
            id = finalId,
            title = titleValue, // Nullable
            imageUrl = imageUrlValue, // Nullable
            template = finalTemplate,
            imagePlaceholderType = imagePlaceholderTypeValue, // Nullable
            subtitle = subtitleValue, // Nullable
            threadSuggestions = threadSuggestionsValue, // Nullable
            threadSuggestionsType = threadSuggestionsTypeValue // Nullable
        )
    }

    /**
     * Définit la méthode toJson pour la sérialisation (lecture objet Kotlin -> JSON).
     */
    override fun toJson(writer: JsonWriter, value_: SearchDisplayApiRepresentation?) {
        if (value_ == null) {
            // This adapter does not accept null values. Callers that need them must wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The write order is fixed and independent of the order the keys had when the object was
        // read.
        writer.beginObject()

        writer.name("display_id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("template")
        stringAdapter.toJson(writer, value_.template)

        writer.name("image_placeholder_type")
        nullableStringAdapter.toJson(writer, value_.imagePlaceholderType)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)

        writer.name("thread_list")
        nullableListOfThreadSuggestionApiRepresentationAdapter.toJson(writer, value_.threadSuggestions)

        writer.name("thread_list_type")
        nullableLongAdapter.toJson(writer, value_.threadSuggestionsType)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchDisplayApiRepresentation)"
}
