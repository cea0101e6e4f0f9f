/*
 * Wraps only a regular-thread request, with markAsSeen fixed rather than stored as a field.
 */
package app.comment2

import app.model.outcome.RegularThreadRequest

// markAsSeen is always true for this list
class PepperCommentListParams(
  val listId: RegularThreadRequest
) {
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is PepperCommentListParams) {
      return false
    }
    return listId == other.listId
  }

  override fun hashCode(): Int {
    // 1231 is java.lang.Boolean's hash of true, so hashCode and toString both match a data class
    // with markAsSeen = true, while equals compares listId alone.
    return listId.hashCode() * 31 + 1231
  }

  override fun toString(): String {
    return "PepperCommentListParams(listId=$listId, markAsSeen=true)"
  }
}
