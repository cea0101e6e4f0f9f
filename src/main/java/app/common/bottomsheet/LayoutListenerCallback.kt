package app.common.bottomsheet

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import app.fragment.ThreadDetailFragment

/**
 * Kind 0: tracks whether the soft keyboard covers more than 15% of the root view.
 * Other kinds: shrinks the fragment's list to its parent's height when it is taller.
 */
class LayoutListenerCallback(
  private val kind: Int,
  private val first: Any,
  private val second: Any
) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    when (kind) {
      0 -> {
        val view = first as View
        @Suppress("UNCHECKED_CAST")
        val keyboardState = second as MutableState<Boolean>
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val height = view.rootView.height
        // Example: a root height of 2000 with a visible bottom of 1600 leaves 400 covered, which
        // is over 300, so the keyboard counts as shown.
        keyboardState.value = height - rect.bottom > height * 0.15
      }
      else -> {
        val target = first as ThreadDetailFragment
        val owner = second as FrameLayout

        // Get the list view's measured height
        val layoutHeight = target.getRecyclerView().measuredHeight

        // The list height only ever shrinks here; a shorter list is left as it is.
        if (layoutHeight - owner.measuredHeight > 0) {
          val releasePosition = target.getRecyclerView().layoutParams as FrameLayout.LayoutParams
          releasePosition.height = owner.measuredHeight
          target.getRecyclerView().layoutParams = releasePosition
        }
      }
    }
  }
}
