/*
 * Switches to the provider's io dispatcher and there builds and runs a SaveThreadsCoroutine from
 * the same nine constructor values, passed in the same order. It does no work of its own, so its
 * effect is exactly that of the save step, now kept off the caller's thread.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import app.mapping.EntityMapper
import app.threads.list.UserAction
import kotlinx.coroutines.withContext

class DeleteThreadsCoroutine(
    private val threadDao: Long,
    private val entityMapper: EntityMapper,
    private val syncLocalStore: ItemRepository,
    private val threadRefresher: ThreadRefresher,
    private val scope: ThreadCleanupDao,
    private val threadFetcher: ThreadFetcher,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val threadList: List<UserAction>,
    private val metadataStore: Boolean
) {

    suspend operator fun invoke() {
        withContext(dispatcherProvider.io) {
            SaveThreadsCoroutine(
                threadDao,
                entityMapper,
                syncLocalStore,
                threadRefresher,
                scope,
                threadFetcher,
                dispatcherProvider,
                threadList,
                metadataStore
            )()
        }
    }

}
