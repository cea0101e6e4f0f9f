package com.pelnono.presentation.threaddetail

import com.pelnono.presentation.threaddetail.CommentDisplayModel.DataHolder.Gap
import commentui.ItemAppearance
import commentui.ItemData

/**
 * List item for a gap; equality and hash use only the id and the Gap.
 */
internal class DefaultGapItem(
  private val id: Long,
  private val dataHolder: Gap,
) : GapItem() {
  override fun hashCode(): Int {
    // Combines both fields equals compares, so equal items hash alike; for example id 2 gives the
    // data hash plus 62.
    return dataHolder.hashCode() + id.hashCode() * 31
  }

  override fun getId(): Long = id

  override fun getCanLike(): Boolean = true
  override fun getCanReply(): ItemAppearance? = null
  override fun getChildrenIsNewVisible(): ItemData? = null
  /**
   * Despite its name, this getter hands out the Gap itself.
   */
  override fun getCommentColor(): Gap = dataHolder
  override fun getContent(): Boolean = true
  override fun getContentAppearance(): ItemAppearance? = null
  override fun getDataHolder(): ItemData? = null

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
