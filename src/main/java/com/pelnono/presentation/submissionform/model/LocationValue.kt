/*
 * Parcelable location ids plus a count that is stored, not derived.
 */
package com.pelnono.presentation.submissionform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationValue(
    val locationIds: List<Long>,
    val locationCount: Int
) : Parcelable
