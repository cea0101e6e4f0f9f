/*
 * Parcelable pair of a country ISO code and its name.
 */
package com.pelnono.presentation.submissionform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryValue(
    val countryIso: String,
    val countryName: String
) : Parcelable
