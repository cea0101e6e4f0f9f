/*
 * Defines a gap row for a comment thread whose identity comes from its id and Gap data. The top
 * and bottom flags are fixed at construction, and every edge text and colour is null.
 */
package com.pelnono.presentation.threaddetail

import com.pelnono.presentation.threaddetail.CommentDisplayModel.DataHolder.Gap
import app.display.ColorSpec
import app.display.ResourceReference

internal class DefaultGapItem(
  override val id: Long,
  override val dataHolder: Gap,
  top: Boolean = true,
  bottom: Boolean = true,
) : GapItem() {
  /**
   * Combines the same two fields that equals compares, so equal items hash alike. The top and
   * bottom flags are left out of both methods.
   */
  override fun hashCode(): Int {
    return dataHolder.hashCode() + id.hashCode() * 31
  }

  // An idle gap opens from the edges it is given (both unless told); it shows no edge texts.
  override val isTop: Boolean = top
  override val isBottom: Boolean = bottom
  override val bottomText: ResourceReference? = null
  override val bottomTextColor: ColorSpec? = null
  override val topText: ResourceReference? = null
  override val topTextColor: ColorSpec? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DefaultGapItem) return false

    if (id != other.id) return false
    if (dataHolder != other.dataHolder) return false

    return true
  }

  override fun toString(): String {
    return "Default(id=$id, dataHolder=$dataHolder)"
  }
}
