package emptystate

import app.display.EnableableState
import app.display.ResourceId

/** Represents a placeholder state. */
abstract class PlaceholderState : FooterTimed {

  /**
   * -2 sits between base states (-1) and skeletons (-3).
   */
  final override fun getTimeMillis(): Long = -2L

  final override fun accepts(other: Any?) = this == other

  /** The title identifying the placeholder loader. */
  abstract val text: ResourceId

  /** Content that represents a loading state. */
  abstract val style: EnableableState
}
