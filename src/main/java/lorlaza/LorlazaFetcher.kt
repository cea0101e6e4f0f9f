package lorlaza

import app.account.session.ReminderFlow
import app.lorlaza.data.LorlazaRepositoryImpl
import app.emit.ValueFlow
import kotlinx.coroutines.flow.Flow
import app.flow.FlowUtils
import app.paging2.Failure
import app.paging2.ShiftedFlow
import app.params.FetchParams
import app.state.DefaultError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds the reminder flow from the repository's notification subscription preferences and shifts
 * it before returning.
 */
class LorlazaFetcher(val lorlazaRepository: LorlazaRepositoryImpl) {
    fun loadDeals(data: Any?): Flow<*> {
        // Only checks the argument type; a null argument passes, and the cast value is never used.
        data as FetchParams?
        val preferences = lorlazaRepository.notificationsSubscriptionPreferencesStore
        val flow = try {
            // ReminderFlow gets the preferences store and null as its second argument.
            FlowUtils.build(ReminderFlow(preferences, null))
        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps coroutine cancellation working instead of turning it
            // into a failure value.
            throw e
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error becomes a flow carrying a failure
            ValueFlow(Failure(DefaultError(e, 2)), 1)
        }
        // Both the built flow and the failure flow are wrapped the same way, with 17.
        return ShiftedFlow(flow, 17)
    }
}
