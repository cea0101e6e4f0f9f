/*
 * Wraps a text value as a Parcelable whose toString returns that text unchanged.
 */
package com.pelnono.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OcularContext(val content: String) : Parcelable {
    override fun toString() = content
}
