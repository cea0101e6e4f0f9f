package account.cleanup

import app.paging2.Failure
import app.paging2.Loadable
import app.paging2.Success
import app.state.NotFoundGlobalError
import app.state.UnavailableGlobalError
import com.pelnono.logging.exception.ExceptionLogger
import com.pelnono.logging.exception.LogException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each [Loadable] on to [upstream], logging a missing user for [userId] when the
 * failure says the user is not found or unavailable.
 */
class UserNotFoundFlowMapper(
    val upstream: FlowCollector<Loadable>,
    val userId: Long,
) : FlowCollector<Loadable> {

    /**
     * Failures are rebuilt with the same error, so the only effect beyond copying is the log
     * entry.
     */
    override suspend fun emit(value: Loadable) {
        val mapped = when (val data = value.data) {
            is Success -> data
            is Failure -> when (val error = data.value) {
                is UnavailableGlobalError, is NotFoundGlobalError -> {
                    // Logged once per emitted failure, so a flow that repeats the error logs it
                    // repeatedly.
                    ExceptionLogger.logException(LogException.UserNotFound(userId))
                    Failure(error)
                }
                else -> Failure(error)
            }
        }
        // The load status is kept as received.
        upstream.emit(Loadable(mapped, value.state))
    }
}
