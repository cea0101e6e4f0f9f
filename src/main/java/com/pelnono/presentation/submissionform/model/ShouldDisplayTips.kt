/*
 * Parcelable holder of two flags, shouldDisplayTips and isCallDone, without defaults.
 */
package com.pelnono.presentation.submissionform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShouldDisplayTips(
    val shouldDisplayTips: Boolean,
    val isCallDone: Boolean
) : Parcelable
