package app.account.session

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notifications.lorlaza.OnboardingStep

/**
 * Checks on the IO dispatcher whether the lorlaza onboarding step has been seen
 * and wraps the answer in a task result.
 */
class DealEligibilityCheck(private val onboardingStep: OnboardingStep) {

    suspend operator fun invoke(preferences: LorlazaPreferences): AbstractTask {
        val hasSeen = withContext(Dispatchers.IO) {
            // The step's toString() is the preference key, so renaming the step reads a different
            // key; an unwritten key counts as not seen.
            preferences.preferences.getBoolean(onboardingStep.toString(), false)
        }

        return if (hasSeen) {
            Success(Unit)
        } else {
            // An unseen step is reported as a failure, not as Success(false).
            Failure(DefaultError())
        }
    }
}
