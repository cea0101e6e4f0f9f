/*
 * Keeps the new-comment badge state for a comment list. bindBadge draws a badge in one of two
 * looks, chosen by the comment's flag in alreadyStartedOnce: the start look has text, the start
 * colour and a wrap-content size, and the collapsed end look has no text, the end colour and a
 * fixed end size. animateBadgeColors moves a badge from the start look to the end look, running a
 * layout transition and a colour animation together over 300 ms. saveState writes
 * alreadyStartedOnce into a nested bundle, and the constructor reads it back under the same keys.
 */
package app.adapter.delegates

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import colors.resolveColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow2.CoroutineDispatcherProvider
import app.form2.bindText
import androidx.core.graphics.BlendModeColorFilterCompat.createBlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.pelnono.presentation.threaddetail.RegularCommentDisplayModel
import comments.BadgeAnimationState
import com.tippingcanoe.hukd.R

class NewCommentBadgeAnimator(
    context: Context,
    lifecycleScope: CoroutineScope,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    savedInstanceState: Bundle?
) {

    val coroutineScope: CoroutineScope = lifecycleScope

    // Savable state
    val alreadyStartedOnce = LinkedHashMap<Long, Boolean>()
    var pendingUpdate = false

    /**
     * Collapsed badge size in pixels, read once from dimension resources; it is used when binding
     * an already-started badge and as the transition's target size.
     */
    val endTransitionHeight =
        context.resources.getDimensionPixelSize(R.dimen.new_comment_badge_end_transition_height)
    val endTransitionWidth =
        context.resources.getDimensionPixelSize(R.dimen.new_comment_badge_end_transition_width)
    val handler: Handler = Handler(Looper.getMainLooper(), RunningStateHandler(this))
    /**
     * Every animateBadgeColors call reuses this set; its 300 ms matches the colour animator, so
     * both finish together.
     */
    val transitionSet: TransitionSet = TransitionSet().apply {
        addTransition(Fade())
        addTransition(ChangeBounds())
        setDuration(300)
    }
    val animationState: MutableStateFlow<BadgeAnimationState> =
        MutableStateFlow(BadgeAnimationState.WAITING)

    /**
     * The map is restored only when both arrays exist and have equal length; otherwise it stays
     * empty and every badge binds in its start look. Keys and values pair by index: keys [7, 9]
     * with values [true, false] map 7 to true and 9 to false.
     */
    init {
        if (savedInstanceState != null) {
            val bundle = savedInstanceState.getBundle("state:comment_adapter_delegate_animator")
            if (bundle != null) {
                val keys = bundle.getLongArray("state:already_started_once_keys")
                val values = bundle.getBooleanArray("state:already_started_once_values")
                if ((keys != null && values != null) && (keys.size == values.size)) {
                    // Sizes are equal. So it's fine to use any in the loop header.
                    for (i in keys.indices) {
                        alreadyStartedOnce[keys[i]] = values[i]
                    }
                }
            }
        }
    }

    fun bindBadge(
        item: RegularCommentDisplayModel,
        badgeTextView: TextView
    ) {
        // Only an explicit true counts; a missing id (null) or false both take the start look.
        if (alreadyStartedOnce[item.id] == true) {
            badgeTextView.text = null

            badgeTextView.layoutParams =
                (badgeTextView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    height = endTransitionHeight
                    width = endTransitionWidth
                }

            val gradientDrawable = badgeTextView.background as GradientDrawable
            gradientDrawable.setColorFilter(
                createBlendModeColorFilterCompat(
                    badgeTextView.context.resolveColor(
                        item.isNewAnimation.endColor
                    ), BlendModeCompat.SRC_ATOP
                )
            )
        } else {
            badgeTextView.bindText(item.isNewAnimation.text)

            val gradientDrawable = badgeTextView.background as GradientDrawable
            gradientDrawable.setColorFilter(
                createBlendModeColorFilterCompat(
                    badgeTextView.context.resolveColor(
                        item.isNewAnimation.startColor
                    ), BlendModeCompat.SRC_ATOP
                )
            )

            badgeTextView.layoutParams =
                (badgeTextView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    height = WRAP_CONTENT
                    width = WRAP_CONTENT
                }
        }
    }

    fun saveState(outState: Bundle) {
        // LinkedHashMap yields keys and values in the same insertion order, so the two arrays line
        // up index by index as the init block expects.
        outState.putBundle(
            "state:comment_adapter_delegate_animator", bundleOf(
                "state:already_started_once_keys" to alreadyStartedOnce.keys.toLongArray(),
                "state:already_started_once_values" to alreadyStartedOnce.values.toBooleanArray()
            )
        )
    }

    companion object {
        @JvmStatic
        fun animateBadgeColors(
            it: NewCommentBadgeAnimator,
            item: RegularCommentDisplayModel,
            recyclerView: FrameLayout,
            badgeTextView: TextView
        ) {
            // The text is cleared and the end size set before beginDelayedTransition, so
            // ChangeBounds animates toward the new bounds on the next layout pass.
            badgeTextView.text = null

            badgeTextView.layoutParams =
                (badgeTextView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    height = it.endTransitionHeight
                    width = it.endTransitionWidth
                }

            // animate badge background color change
            val valueAnimator = ValueAnimator.ofArgb(
                badgeTextView.context.resolveColor(
                    item.isNewAnimation.startColor
                ),
                badgeTextView.context.resolveColor(item.isNewAnimation.endColor)
            ).apply {
                duration = 300
                // On each frame the interpolated ARGB value becomes a SRC_ATOP filter on the
                // background, which has to be a GradientDrawable or the cast throws.
                addUpdateListener { animation ->
                    (badgeTextView.background as GradientDrawable).setColorFilter(
                        createBlendModeColorFilterCompat(animation.animatedValue as Int, BlendModeCompat.SRC_ATOP)
                    )
                }
            }

            // the listener drives the color animation along with the layout transition
            val transitionListener =
                ColorAnimationTransitionListener(valueAnimator, badgeTextView, item = item)
            // beginDelayedTransition fires this set's listeners, so the colour animator starts
            // together with the layout transition rather than immediately.
            it.transitionSet.addListener(transitionListener)

            TransitionManager.beginDelayedTransition(recyclerView, it.transitionSet)
        }
    }
}
