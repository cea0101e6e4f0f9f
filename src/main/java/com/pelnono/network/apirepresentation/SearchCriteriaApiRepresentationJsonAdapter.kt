package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER MOSHI POUR SearchCriteriaApiRepresentation
 */
public class SearchCriteriaApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchCriteriaApiRepresentation>() {

    // 1. Options de lecture, qui correspondent aux noms JSON ("query" pour 'query')
    private val options: JsonReader.Options = JsonReader.Options.of("query")

    // 2. Adaptateur réel pour le champ 'query'
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "query")

    /**
     * Définit la méthode fromJson pour la désérialisation (lecture JSON -> objet Kotlin).
     */
    override fun fromJson(reader: JsonReader): SearchCriteriaApiRepresentation {
        // Null until the "query" key is read; a null left after the loop means the key never
        // appeared, which is reported as a missing property rather than a null value.
        var queryValue: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The returned index is the position in options, so 0 means "query"; any key not
            // listed comes back as -1.
            when (reader.selectName(options)) {
                // Cas d'index 0 : correspond à "query" dans le JSON -> 'query' dans l'objet Kotlin
                0 -> {
                    queryValue = stringAdapter.fromJson(reader)
                    if (queryValue == null) {
                        // An explicit JSON null for "query" fails here, because the Kotlin
                        // property is non-null; this is distinct from the key being absent.
                        throw Util.unexpectedNull("query", "query", reader)
                    }
                }

                // Cas d'index -1 : champ inconnu, on le saute
                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, including nested objects or arrays, so extra server fields
                    // never break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject must follow the loop so the reader is left positioned after this object for
        // the enclosing adapter.
        reader.endObject()

        // Validation finale : s'assurer que la propriété requise a bien été trouvée
        val finalQuery = queryValue
            ?: throw Util.missingProperty("query", "query", reader)

        return SearchCriteriaApiRepresentation(query = finalQuery)
    }

    /**
     * Définit la méthode toJson pour la sérialisation (lecture objet Kotlin -> JSON).
     */
    override fun toJson(writer: JsonWriter, value_: SearchCriteriaApiRepresentation?) {
        // This adapter never writes JSON null itself; callers that need nullable values must wrap
        // it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // On écrit le nom JSON "query" avec la valeur du champ Kotlin 'query'
        writer.name("query")
        // The value is non-null by its type, so "query" is always written as a string.
        stringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchCriteriaApiRepresentation)"
}
