package app.common.bottomsheet

// Ends the drag of the floating menu when a drag ends or is cancelled
class ResetLambda(
  private val state: FloatingMenuState,
  private val kind: Int
) : () -> Unit {

  /**
   * Both kinds do the same thing, so drag end and drag cancel finish the drag identically.
   */
  override fun invoke() {
    when (kind) {
      0 -> state.onDragStopped()
      else -> state.onDragStopped()
    }
  }
}
