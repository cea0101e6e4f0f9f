package app.backgroundjob.tasks

import com.pelnono.apps.android.backgroundjob.worker.PostUserAccountSettingsWorker

/**
 * Runs the worker's suspending work.
 */
internal suspend fun PostUserAccountSettingsWorker.runUserAccountSettingsWork() {
    // Suspends until doWork finishes, so it can only be called from a coroutine.
    doWork()
}
