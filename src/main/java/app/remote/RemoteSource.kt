/*
 * Reads and deletes payloads through the holder's store on the IO dispatcher. fetchData returns
 * every outcome as a task: a payload becomes Success, and a thrown Exception becomes
 * Failure(DefaultError(e)).
 */
package app.remote

import app.analytics2.NotificationPayloadRepository
import app.database.StoreHolder
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteSource(private val dispatcher: StoreHolder) : NotificationPayloadRepository {

    override suspend fun fetchData(id: String): AbstractTask {
        val result = withContext(Dispatchers.IO) {
            try {
                Success(dispatcher.store.getPayload(id))
            } catch (e: Exception) {
                Failure(DefaultError(e))
            }
        }
        // A Success whose value is null becomes Failure(DefaultError()) with no cause, so callers
        // never get a Success with null.
        return when (result) {
            is Success -> {
                val data = result.value
                @Suppress("SENSELESS_NULL_IN_WHEN")
                when (data) {
                    null -> Failure(DefaultError())
                    else -> Success(data)
                }
            }

            is Failure -> result
        }
    }

    override suspend fun removeData(id: String) {
        // Unlike fetchData, an exception from deleteById is not caught and reaches the caller.
        withContext(Dispatchers.IO) { dispatcher.store.deleteById(id) }
    }
}
