/*
 * Runs the one settings task wrapped in an array, attaching an HTTP client built from the worker's
 * application context when the task is a SyncableTask, then writes its count() result into
 * resultRef.
 */
package app.backgroundjob.tasks

import android.content.Context
import app.api.PepperHttpClient
import app.configsync.CommentActions
import app.sync.SyncableTask
import com.pelnono.apps.android.backgroundjob.worker.PostUserAccountSettingsWorker
import kotlin.jvm.internal.Ref

internal fun PostUserAccountSettingsWorker.runPostUserAccountSettings(
    resultRef: Ref.IntRef,
    settings: CommentActions
) {
    val context: Context = applicationContext

    val workers = arrayOf(settings)
    val client = PepperHttpClient.createFromContext(context)

    var lastResult = 0

    for (worker in workers) {
        if (worker is SyncableTask) {
            worker.setPepperHttpClient(client)
        }

        lastResult = worker.count()

        // Only results 1 and 2 let the next task run.
        if (lastResult != 1 && lastResult != 2) {
            break
        }
    }

    // Stays 0 only if the loop never runs; otherwise it holds the last count() result.
    resultRef.element = lastResult
}
