package app.adapter.delegates

import app.account.session.DealEligibilityCheck
import app.account.session.LorlazaPreferences
import app.account.session.SyncUserActivityCounters
import app.account.session.UserActivityCounterStore
import app.converters.AppUtils
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.apps.android.app.PepperApplication
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import notifications.lorlaza.OnboardingStep

class MarkOnboardingShown(private val application: BaseActivity) {
    /**
     * Syncs activity counters, then runs the onboarding eligibility check.
     */
    suspend fun markOnboardingShown() {
        val preferences = PepperApplication.preferencesStatic
        val counterStore = UserActivityCounterStore(preferences.userActivityCounterDao())
        val threadStore = LorlazaPreferences(application)

        val result = AppUtils.runSuspendCatchingResult(SyncUserActivityCounters(2, null), counterStore)
        // The eligibility check runs only after a successful sync. A sync failure passes straight
        // through.
        val mapResult = when (result) {
            is Success -> AppUtils.runOnDispatcher(
                threadStore,
                Dispatchers.Default,
                DealEligibilityCheck(OnboardingStep.ONBOARDING, null)
            )
            is Failure -> result
        }
        // A failure from either step throws IllegalStateException with the failure value.
        if (mapResult is Failure) {
            error("A Success was expected: ${mapResult.value}")
        }
    }
}
