/*
 * Maps the representation to CountryConfigurationData, passing the hash through and converting
 * countries with toData.
 */
@file:JvmName("CountryConfigurationApiRepresentationKt")

package com.pelnono.network.apirepresentation

import ua.CountryConfigurationData

fun CountryConfigurationApiRepresentation.toData(): CountryConfigurationData {
    return CountryConfigurationData(countryConfigurationHash, countries.toData())
}
