/*
 * Disables three views while a popup animation runs and dismisses the popup when it ends. A
 * cancelled animation re-enables the views without dismissing the popup.
 */
package actions

import android.animation.Animator
import android.view.View
import android.widget.PopupWindow

class PopupAnimationListener(
    private val firstView: View,
    private val secondView: View,
    private val thirdView: View,
    private val popup: PopupWindow
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        firstView.isEnabled = true
        secondView.isEnabled = true
        thirdView.isEnabled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        popup.dismiss()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * The views are disabled here and re-enabled only on cancel. A normal end dismisses the popup
     * but leaves them disabled.
     */
    override fun onAnimationStart(animation: Animator) {
        firstView.isEnabled = false
        secondView.isEnabled = false
        thirdView.isEnabled = false
    }
}
