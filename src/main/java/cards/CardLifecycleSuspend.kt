/*
 * While the delegate's activity is at least resumed, repeatedly runs CardSyncSuspend, which feeds
 * card visibility values to onReviewRequested.
 */
package cards

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import delegate.InAppReviewDelegate

public class CardLifecycleSuspend(val helper: InAppReviewDelegate) {
    public suspend operator fun invoke() {

      // Throws ClassCastException unless the delegate's activity is a BaseActivity.
      val lifecycle = (helper.activity as BaseActivity).lifecycle
      val state = Lifecycle.State.RESUMED
      lifecycle.repeatOnLifecycle(state) { CardSyncSuspend(helper).invoke() }
    }
}
