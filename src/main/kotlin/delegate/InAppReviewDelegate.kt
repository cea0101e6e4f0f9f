package delegate

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.flow2.CoroutineDispatcherProvider
import cards.CardHideSuspend
import cards.CardLifecycleSuspend
import cards.CardViewModel
import cards.CardVisibility
import cards.CardVisibilitySuspend
import app.threaddetail2.Logger
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch

/**
 * Asks the user for a Play review when the app rating card comes due: the count that decides it
 * is stepped once per main screen (CardVisibilitySuspend), and while the screen is resumed
 * (CardLifecycleSuspend / CardSyncSuspend) a due card launches the review flow and is marked as
 * interacted with.
 */
class InAppReviewDelegate(
    val activity: AppCompatActivity,
    dispatcherProvider: CoroutineDispatcherProvider,
    val viewModel: CardViewModel,
) {
    init {
        activity.lifecycleScope.launch(dispatcherProvider.default) {
            CardVisibilitySuspend(viewModel)()
        }
        activity.lifecycleScope.launch {
            CardLifecycleSuspend(this@InAppReviewDelegate)()
        }
    }

    suspend fun onReviewRequested(visibility: CardVisibility) {
        if (visibility == CardVisibility.SHOW_CARD) {
            // The application context is preferred when creating the review manager; launching
            // still uses the activity, because the flow needs one.
            val context = activity.applicationContext ?: activity
            val reviewManager = ReviewManagerFactory.create(context)
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(activity, task.result)
                } else {
                    // A failed request only logs its error (SettingsDispatcher's review listener).
                    task.exception?.let { Logger.log(Log.VERBOSE, "InAppReviewDelegate", null, it) }
                }
            }
            CardHideSuspend(viewModel)()
        }
    }
}
