package lorlaza

import app.account.session.watchPreferences
import app.lorlaza.data.LorlazaRepositoryImpl
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.paging2.Failure
import kotlinx.coroutines.flow.map
import app.paging2.Success
import notifications.lorlaza.OnboardingStep
import app.state.DefaultError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds the reminder flow from the repository's notification subscription preferences and shifts
 * it before returning.
 */
class LorlazaFetcher(val lorlazaRepository: LorlazaRepositoryImpl) {
    fun loadDeals(data: Any?): Flow<*> {
        // Only checks the argument type; a null argument passes, and the cast value is never used.
        data as Unit?
        val preferences = lorlazaRepository.lorlazaNotificationsSubscriptionPreferencesLocalDataStore
        val flow = try {
            // The stored step now and on each change of it (watchPreferences), as task results.
            callbackFlow<OnboardingStep?> { preferences.watchPreferences(this) }.map { Success(it) }
        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps coroutine cancellation working instead of turning it
            // into a failure value.
            throw e
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error becomes a flow carrying a failure
            flowOf(Failure(DefaultError(e)))
        }
        // Both flows get the same mapping: a successful read of no stored step yields ONBOARDING.
        return flow.map { if (it is Success) Success(it.value ?: OnboardingStep.ONBOARDING) else it }
    }
}
