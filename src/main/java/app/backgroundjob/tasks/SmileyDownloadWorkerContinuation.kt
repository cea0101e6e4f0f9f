package app.backgroundjob.tasks

import com.pelnono.apps.android.backgroundjob.worker.SmileyDownloadWorker

/**
 * Runs the worker's suspending smiley download.
 */
internal suspend fun SmileyDownloadWorker.resumeSmileyDownload() {
    doWork()
}
