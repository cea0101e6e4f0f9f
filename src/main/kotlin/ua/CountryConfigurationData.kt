package ua

import model.CountryData

/**
 * The country configuration the API answers: the hash of this configuration and the countries it
 * offers.
 */
data class CountryConfigurationData(
    val countryConfigurationHash: String,
    val countries: List<CountryData>,
)
