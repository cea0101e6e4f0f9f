/*
 * Runs two steps in order. First it syncs user activity counters against a store built on the
 * app's counter DAO; only if that succeeds does it write the onboarding step through
 * SaveSubscriptionState on the IO dispatcher. Each step's outcome is wrapped as Success or
 * Failure, a failure skips the later step, and a Failure at the end is raised as
 * IllegalStateException.
 */
package app.adapter.delegates

import app.account.session.LorlazaPreferences
import app.account.session.SaveSubscriptionState
import app.account.session.SyncUserActivityCounters
import app.account.session.UserActivityCounterStore
import app.state.DefaultError
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.apps.android.app.PepperApplication
import base.BaseActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notifications.lorlaza.OnboardingStep

class MarkOnboardingShown(private val application: BaseActivity) {
    /**
     * Syncs activity counters, then stores the onboarding step back as ONBOARDING.
     */
    suspend fun markOnboardingShown() {
        val preferences = PepperApplication.preferencesStatic
        val counterStore = UserActivityCounterStore(preferences.userActivityCounterDao())
        val threadStore = LorlazaPreferences(application)

        val result = try {
            Success(SyncUserActivityCounters()(counterStore))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Failure(DefaultError(e))
        }
        val mapResult = when (result) {
            // The step is stored back as ONBOARDING (the onboarding's writer, SaveSubscriptionState, on the lorlaza store).
            is Success -> withContext(Dispatchers.Default) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    Success(withContext(Dispatchers.IO, SaveSubscriptionState(threadStore, OnboardingStep.ONBOARDING, null) as suspend CoroutineScope.() -> Any?))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Failure(DefaultError(e))
                }
            }
            is Failure -> result
            else -> result
        }
        if (mapResult is Failure) {
            // error throws IllegalStateException, and its message carries the DefaultError that
            // wraps the exception from whichever step failed.
            error("A Success was expected: ${mapResult.value}")
        }
    }
}
