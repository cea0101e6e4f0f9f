/*
 * Parcelable pairing of a category's numeric id with its name.
 */
package com.pelnono.presentation.submissionform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryValue(
    val id: Long,
    val name: String
) : Parcelable
