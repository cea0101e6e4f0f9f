/*
 * Parcelable pair of an optional group id and main group name.
 */
package com.pelnono.presentation.belraro

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SubmissionForm(
  val groupId: Long?,
  val mainGroupName: String?
) : Parcelable
