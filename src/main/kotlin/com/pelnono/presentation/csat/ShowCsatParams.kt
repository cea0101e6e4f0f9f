package com.pelnono.presentation.csat

import android.os.Parcelable
import csat.CsatSource
import kotlinx.parcelize.Parcelize

/**
 * Opens the satisfaction survey for [threadId]; [surveyType] says which survey it is.
 */
@Parcelize
data class ShowCsatParams(
    val threadId: Long,
    val surveyType: CsatSource,
) : Parcelable
