package app.account.session

import app.flow2.CoroutineDispatcherProvider
import app.ids.IntId
import app.paging2.AbstractTask
import app.paging2.Success
import kotlinx.coroutines.withContext

/** The next pending intent request code, drawn from [store] off the main thread (ReadVersionCode's body). */
class PendingIntentIdRepository(
    private val store: PendingIntentIdStore,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) {
    suspend fun nextIncrementalId(): AbstractTask =
        withContext(dispatcherProvider.io) { Success(IntId(store.nextIncrementalId())) }
}
