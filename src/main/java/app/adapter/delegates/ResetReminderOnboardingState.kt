package app.adapter.delegates

import app.account.session.ReminderOnboardingManager
import app.account.session.ResetOnboardingCounters
import app.converters.AppUtils
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Failure
import app.paging2.Success
import app.paging2.SystemClock2
import com.pelnono.apps.android.app.PepperApplication
import base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetReminderOnboardingState(private val application: BaseActivity, private val repository: CoroutineDispatcherProvider) {
    /**
     * Resets onboarding counters on Dispatchers.Default.
     */
    suspend fun resetOnboarding() {
        val clock = SystemClock2()
        val onboardingDao = PepperApplication.preferencesStatic.reminderOnboardingDao()
        val onboardingManager = ReminderOnboardingManager(application, clock, onboardingDao)
        when (val result = AppUtils.runOnDispatcherWithState(onboardingManager, Dispatchers.Default, ResetOnboardingCounters(2, null))) {
            is Success -> withContext(Dispatchers.Main, FinishContinuation(application, null) as suspend CoroutineScope.() -> Unit)
            is Failure -> error("A Success was expected: ${result.value}")
        }
    }
}
