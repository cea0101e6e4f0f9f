/*
 * Flushes the local store and then saves the new version, both on IO; storeVersion runs only after
 * a successful flush.
 */
package zalletor

import app.state.DefaultError
import app.paging2.AbstractTask
import app.paging2.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.flatmap

class ZalleTorUpdater(private val localStore: ZalleTorLocalStore) {

    suspend fun updateLocalStore(previousVersion: Int, version: Int): AbstractTask {
        // An unchanged version yields Failure and leaves the store untouched.
        if (previousVersion == version) {
            return Failure(DefaultError())
        }

        return withContext(Dispatchers.IO) {
            localStore.flush()
        }.flatmap { _: Unit ->
            withContext(Dispatchers.IO) {
                localStore.storeVersion(version)
            }
        }
    }
}
