package delegate

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.flow2.CoroutineDispatcherProvider
import cards.CardHideSuspend
import cards.CardViewModel
import cards.CardVisibility
import cards.CardVisibilitySuspend
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch

/**
 * Asks the user for a Play review when the app rating card comes due: the count that decides it
 * is stepped once per main screen, and while the screen is resumed a due card launches the review
 * flow and is marked as interacted with.
 */
class InAppReviewDelegate(
    private val activity: AppCompatActivity,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val viewModel: CardViewModel,
) {
    init {
        activity.lifecycleScope.launch(dispatcherProvider.default) {
            CardVisibilitySuspend(viewModel)()
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.cardVisibilityState.collect { visibility ->
                    if (visibility == CardVisibility.SHOW_CARD) {
                        requestReview()
                        CardHideSuspend(viewModel)()
                    }
                }
            }
        }
    }

    private fun requestReview() {
        val reviewManager = ReviewManagerFactory.create(activity.applicationContext)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
