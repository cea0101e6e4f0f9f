/*
 * Converts a CountryConfigurationApiRepresentation to and from a JSON object with the keys
 * country_configuration_hash and countries. Each value goes through a Moshi adapter built once in
 * the constructor. fromJson accepts the keys in any order and builds the object only after the
 * whole object has been read. toJson writes both keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CountryConfigurationApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryConfigurationApiRepresentation>() {
    /**
     * Option indices match the when branches in fromJson: 0 is the hash and 1 is the list, while
     * selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country_configuration_hash", "countries")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "countryConfigurationHash")

    private val listOfCountryApiRepresentationAdapter:
            JsonAdapter<List<CountryApiRepresentation>> = moshi.adapter<List<CountryApiRepresentation>>(Types.newParameterizedType(List::class.java, CountryApiRepresentation::class.java), emptySet(),
        "countries")

    /**
     * The capacity 59 is the exact length of the result: 21 characters of prefix, 37 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("CountryConfigurationApiRepresentation").append(')') }

    override fun fromJson(reader: JsonReader): CountryConfigurationApiRepresentation {
        var countryConfigurationHash: String? = null
        var countries: List<CountryApiRepresentation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws at once, while an absent key is only
                // caught after the loop.
                0 -> countryConfigurationHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryConfigurationHash", "country_configuration_hash", reader)
                1 -> countries = listOfCountryApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countries", "countries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value still null here means its key never appeared, so {"countries": []} fails on
        // countryConfigurationHash.
        return CountryConfigurationApiRepresentation(
            countryConfigurationHash = countryConfigurationHash ?: throw Util.missingProperty("countryConfigurationHash", "country_configuration_hash", reader),
            countries = countries ?: throw Util.missingProperty("countries", "countries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountryConfigurationApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_configuration_hash")
        stringAdapter.toJson(writer, value_.countryConfigurationHash)
        writer.name("countries")
        listOfCountryApiRepresentationAdapter.toJson(writer, value_.countries)
        writer.endObject()
    }
}
