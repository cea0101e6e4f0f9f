/*
 * Parcelable optional string with changed and suggested flags, which callers must always pass
 * explicitly.
 */
package com.pelnono.presentation.submissionform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StringChangedTracker(
    val value: String?,
    val changed: Boolean,
    val suggested: Boolean
) : Parcelable {
    companion object {
        /**
         * Marks any value, null included, as changed and not suggested.
         */
        fun ofChangedValue(value: String?): StringChangedTracker = StringChangedTracker(
            value = value,
            changed = true,
            suggested = false
        )
    }
}
