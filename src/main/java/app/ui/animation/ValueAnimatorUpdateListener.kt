/*
 * Applies each animation frame to a target chosen by the integer kind, casting the untyped target
 * to match. Kinds 0 and 1 read the value as a Float, kinds 2 and 3 as an Int color; the fallback
 * ignores it.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.ui.shimmer.ShimmerDrawable
import com.google.android.material.textfield.i
import graphics.ColorFilters
import reactions.ReactionDrawable
import reactions.UpdateMode

/**
 * A [ValueAnimator.AnimatorUpdateListener] that applies the animated value to [target].
 *
 * @constructor Creates a new [ValueAnimatorUpdateListener].
 *
 * @param target The animation target.
 * @param kind Selects how the animated value is applied to the target.
 */
class ValueAnimatorUpdateListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> with(target as FadingOverlay) {
                val value = animation.animatedValue as Float
                // Scales the 0..1 fraction to 0..255 alpha; 0.5 gives 127 because toInt truncates.
                fadeTarget.alpha = (value * 255).toInt()
                fadeFraction = value
            }
            1 -> with(target as i) {
                d.alpha = animation.animatedValue as Float
            }
            2 -> with(target as ShimmerDrawable) {
                color = animation.animatedValue as Int
                // If the view reference is cleared, the color still changes but no redraw is
                // requested.
                viewRef.get()?.invalidate()
            }
            3 -> with(target as TextView) {
                (background as GradientDrawable).setColorFilter(
                    ColorFilters.fromColor(animation.animatedValue as Int),
                )
            }
            else -> with(target as ReactionDrawable) {
                // A null mode counts as AUTOMATIC and takes the progress branch, which does
                // nothing when rootLayer is null.
                when (updateMode ?: UpdateMode.AUTOMATIC) {
                    UpdateMode.ENABLED -> invalidateSelf()
                    else -> rootLayer?.setProgress(progressAnimator.currentValue())
                }
            }
        }
    }
}
