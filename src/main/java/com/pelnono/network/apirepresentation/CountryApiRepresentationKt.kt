/*
 * Maps API country records to CountryData, one at a time or over any Iterable, and turns a null
 * isTop into false.
 */
@file:JvmName("CountryApiRepresentationKt")

package com.pelnono.network.apirepresentation

import model.CountryData

fun CountryApiRepresentation.toData() = CountryData(iso, name, isTop ?: false)

fun Iterable<CountryApiRepresentation>.toData() = map(CountryApiRepresentation::toData)
