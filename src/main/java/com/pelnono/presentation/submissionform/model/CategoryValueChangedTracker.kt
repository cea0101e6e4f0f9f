/*
 * Wraps an optional category with changed and suggested flags, both defaulting to false.
 */
package com.pelnono.presentation.submissionform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryValueChangedTracker(
    val value: CategoryValue?,
    val changed: Boolean = false,
    val suggested: Boolean = false
) : Parcelable
