package app.adapter.delegates

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.color.resolve
import app.graphics.createColorFilter
import app.transition.Cancellable
import app.transition.TransitionListener
import com.pelnono.presentation.threaddetail.CommentDisplayModel

/**
 * Drives a badge color animator in step with a layout transition, mirroring start, pause, resume,
 * cancel and end onto it.
 */
class ColorAnimationTransitionListener(
    private val colorAnimator: ValueAnimator,
    private val badgeTextView: TextView,
    private val item: CommentDisplayModel
) : TransitionListener {
    override fun onTransitionStart(transition: Cancellable) {
        startAnimation(transition)
    }

    override fun onTransitionEnd(transition: Cancellable) {
        endAnimation(transition)
    }

    override fun startAnimation(transition: Cancellable) {
        colorAnimator.start()
    }

    override fun resumeAnimation(transition: Cancellable) {
        colorAnimator.resume()
    }

    /**
     * end() jumps the animator to its final value, then the end color is set directly so the badge
     * ends in that color whatever the animator last applied.
     */
    override fun endAnimation(transition: Cancellable) {
        colorAnimator.end()

        // Assumes the badge background is a GradientDrawable; any other background makes this cast
        // throw.
        val gradientDrawable = badgeTextView.background as GradientDrawable
        gradientDrawable.setColorFilter(
            createColorFilter(
                color = resolve(badgeTextView.context, item.isNewAnimation.endColor)
            )
        )
    }

    override fun cancelAnimation(transition: Cancellable) {
        colorAnimator.cancel()
    }

    override fun pauseAnimation(transition: Cancellable) {
        colorAnimator.pause()
    }
}
