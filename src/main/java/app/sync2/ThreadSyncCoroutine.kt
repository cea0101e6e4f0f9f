/*
 * Moves onto the io dispatcher of the CoroutineDispatcherProvider held as syncSettingsStore and
 * runs a ThreadSyncTask built from all seven constructor values there. The provider is also handed
 * to the task. Each invoke creates a fresh task, so no task state carries over between calls.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import app.mapping.EntityMapper
import app.remote.RemoteClient
import app.settings.SettingsStore
import kotlinx.coroutines.withContext

class ThreadSyncCoroutine(
    private val remoteClient: RemoteClient,
    private val entityMapper: EntityMapper,
    private val threadSettingsStore: ThreadUserDao,
    private val threadRepository: ItemRepository,
    private val threadSyncStore: ThreadSyncStore,
    private val syncSettingsStore: CoroutineDispatcherProvider,
    private val settingsStore: SettingsStore
) {

    suspend operator fun invoke() {
        withContext(syncSettingsStore.io) {
            ThreadSyncTask(
                remoteClient,
                entityMapper,
                threadSettingsStore,
                threadRepository,
                threadSyncStore,
                syncSettingsStore,
                settingsStore
            )()
        }
    }

}
