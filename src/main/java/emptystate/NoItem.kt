package emptystate

/**
 * Represents a non-content item in a list.
 */
object NoItem : FooterTimed {
  /**
   * Fixed at -1, the same value every BaseState reports.
   */
  override fun getTimeMillis(): Long = -1

  override fun accepts(other: Any?) = this == other
}
