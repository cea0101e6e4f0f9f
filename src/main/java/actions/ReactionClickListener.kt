/*
 * Handles a click on one reaction. It reports the chosen reaction, then loads the Lottie animation
 * that matches the reaction's index and attaches a callback that drives the given animation view
 * and drawable.
 */
package actions

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.pelnono.presentation.comment.Reaction
import animation.LottieLoader
import animation.ReactionAnimationCallback
import animation.ReactionDrawable
import reactions.ReactionSelectionCallback

class ReactionClickListener(
    private val onReactionSelected: ReactionSelectionCallback,
    private val reaction: Reaction,
    private val context: Context,
    private val index: Int,
    private val lottieAnimationView: LottieAnimationView,
    private val lottieDrawable: ReactionDrawable
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The selection callback runs before any animation loading starts, so it is notified even
        // if loading later fails.
        onReactionSelected.invoke(reaction)
        val path: String = LottieLoader.getLottieResource(context, index)
        // The same index picks both the resource path and the factory, so the path and the
        // animation stay paired.
        LottieLoader.createFactory(context, path, index)
            .addListener(ReactionAnimationCallback(2, lottieAnimationView, lottieDrawable)
        )
    }
}
