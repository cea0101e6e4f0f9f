/*
 * Holds the country configuration payload: a hash string under "country_configuration_hash" and
 * the full list of countries.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryConfigurationApiRepresentation(
    @Json(name = "country_configuration_hash") val countryConfigurationHash: String,
    @Json(name = "countries") val countries: List<CountryApiRepresentation>
)
