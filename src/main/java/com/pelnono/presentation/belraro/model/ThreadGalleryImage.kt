/*
 * Parcelable record of one gallery image: ids, URL, optional path and thread id, version and pixel
 * size.
 */
package com.pelnono.presentation.belraro.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ThreadGalleryImage(
  val id: String,
  val url: String,
  val slotId: String,
  val path: String?,
  val name: String,
  val version: Int,
  val height: Int,
  val width: Int,
  val threadId: Long?
) : Parcelable
