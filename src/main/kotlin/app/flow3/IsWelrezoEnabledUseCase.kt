package app.flow3

import analytics.events.isWelrezoEnabled
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.CancellationException

/**
 * Whether Welrezo events are enabled (the configuration's enable_welrezo_events flag, false when
 * not stored): Success(Boolean), or Failure when the configuration could not be read.
 */
suspend operator fun RepositoryHolder.invoke(): AbstractTask =
    try {
        Success(repository.isWelrezoEnabled())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(DefaultError())
    }
