/*
 * A list row model for a show-more entry, identified by id and carrying the ShowMoreState and the
 * text resource to display.
 */
package app.threaddetail

import app.display.ResourceId
import emptystate.ThreadListDisplayModel

data class ThreadShowMoreModel(override val id: Long, val dataHolder: ShowMoreState, val showMoreText: ResourceId) : ThreadListDisplayModel {
   // Content comparison for list diffing; the data holder is not part of it.
   override fun isContentTheSame(other: Any?): Boolean {
      if (this === other) {
         return true
      }
      // A null other, or an object of any other class, fails here before the cast below.
      if (ThreadShowMoreModel::class.java != other?.javaClass) {
         return false
      }
      other as ThreadShowMoreModel
      if (id != other.id) {
         return false
      }
      if (showMoreText != other.showMoreText) {
         return false
      }
      // For example, two models with id 7 and the same text but different data holders count as
      // the same content, while the data-class equals treats them as different.
      return true
   }

   override fun toString(): String =
      "ThreadShowMoreDisplayModel(id=$id, dataHolder=$dataHolder, showMoreText=$showMoreText)"
}
