package emptystate

import app.display.EnableableState
import app.display.ResourceId

/**
 * A skeleton screen.
 */
abstract class SkeletonState : FooterTimed {

  /**
   * -3 keeps skeletons apart from placeholders (-2) and base states (-1).
   */
  final override fun getTimeMillis(): Long = -3L

  final override fun accepts(other: Any?) = this == other

  /** The title identifying the skeleton loader. */
  abstract val text: ResourceId

  /** Content that represents a loading state. */
  abstract val style: EnableableState
}
