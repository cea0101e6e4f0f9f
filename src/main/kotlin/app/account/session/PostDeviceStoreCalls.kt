package app.account.session

import app.model.PostDevicePreferences
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.withContext

/*
 * The post-device preferences file's reads and writes, each run on the store's io dispatcher
 * through its coroutine body (ReadPostDeviceData, SavePostDeviceData, SaveLastRequestDate).
 */

/** [Success] with the preferences saved by the last device post; [Failure] when the file can't be read. */
suspend fun PostDeviceStore.read(): AbstractTask = withContext(storage.io) {
    try {
        Success((ReadPostDeviceData(2, null) as suspend (PostDeviceStore) -> PostDevicePreferences)(this@read))
    } catch (e: ClassCastException) {
        Failure(DefaultError(e))
    }
}

/** Saves every field of [postDevicePreferences] in one commit. */
suspend fun PostDeviceStore.savePostDevicePreferences(postDevicePreferences: PostDevicePreferences): AbstractTask =
    withContext(storage.io) {
        (SavePostDeviceData(postDevicePreferences, null) as suspend (PostDeviceStore) -> AbstractTask)(this@savePostDevicePreferences)
    }

/** Saves the time of the last device post and the application instance that made it. */
suspend fun PostDeviceStore.saveLastDateRequestDone(lastDateRequestDone: Long?, applicationInstanceId: Long): AbstractTask =
    withContext(storage.io) {
        (SaveLastRequestDate(lastDateRequestDone, applicationInstanceId, null) as suspend (PostDeviceStore) -> AbstractTask)(this@saveLastDateRequestDone)
    }
