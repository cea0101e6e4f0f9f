/*
 * Function object with two shared instances. Kind 0 tells whether a CustomAppIconViewState is a
 * LoadedViewState, and kind 1 requires a CustomAppIconDataHolder and returns Unit. A null or
 * wrong-type argument throws.
 */
package app.customicon.coroutines

class LoadedStatePredicate(
  private val kind: Int,
) : (Any?) -> Any {
  companion object {
    val isLoadedPredicate = LoadedStatePredicate(kind = 0)
    val alwaysPredicate = LoadedStatePredicate(kind = 1)
  }

  override fun invoke(p1: Any?): Any {
    when (kind) {
      0 -> {
        val currentViewState = p1 as CustomAppIconViewState
        return currentViewState is LoadedViewState
      }

      else -> {
        p1 as CustomAppIconDataHolder
        return Unit
      }
    }
  }
}
