/*
 * Drives a badge's background colour animation from the lifecycle of an androidx layout
 * transition. Starting, pausing, resuming, cancelling or ending the transition does the same to
 * the animator. When the transition ends, the badge's GradientDrawable is pinned to the item's end
 * colour. The two-argument start and end callbacks forward to the one-argument ones, so both
 * callback forms behave the same.
 */
package app.adapter.delegates

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat.createBlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.transition.Transition
import androidx.transition.Transition.TransitionListener
import colors.resolveColor
import com.pelnono.presentation.threaddetail.RegularCommentDisplayModel

class ColorAnimationTransitionListener(
    private val colorAnimator: ValueAnimator,
    private val badgeTextView: TextView,
    private val item: RegularCommentDisplayModel
) : TransitionListener {
    override fun onTransitionStart(transition: Transition, isReverse: Boolean) {
        onTransitionStart(transition)
    }

    override fun onTransitionEnd(transition: Transition, isReverse: Boolean) {
        onTransitionEnd(transition)
    }

    override fun onTransitionStart(transition: Transition) {
        colorAnimator.start()
    }

    override fun onTransitionResume(transition: Transition) {
        colorAnimator.resume()
    }

    override fun onTransitionEnd(transition: Transition) {
        // end() jumps the animator to its final value, and the end colour is then applied again as
        // a SRC_ATOP filter so the badge finishes on it.
        colorAnimator.end()

        val gradientDrawable = badgeTextView.background as GradientDrawable
        gradientDrawable.setColorFilter(
            createBlendModeColorFilterCompat(
                badgeTextView.context.resolveColor(item.isNewAnimation.endColor), BlendModeCompat.SRC_ATOP
            )
        )
    }

    override fun onTransitionCancel(transition: Transition) {
        colorAnimator.cancel()
    }

    override fun onTransitionPause(transition: Transition) {
        colorAnimator.pause()
    }
}
