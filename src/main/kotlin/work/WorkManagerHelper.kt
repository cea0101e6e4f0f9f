package work

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import javax.inject.Inject

/**
 * Sets WorkManager up with the app's worker factory (app.worker.AppWorkerFactory), which builds
 * each worker with its dependencies and maps the worker names stored by older versions.
 */
class WorkManagerHelper @Inject constructor(
    private val context: Context,
    private val workerFactory: WorkerFactory,
) {
    /** Does nothing when WorkManager has already been set up in this process. */
    @Synchronized
    fun initialize() {
        if (WorkManager.isInitialized()) return
        WorkManager.initialize(
            context.applicationContext,
            Configuration.Builder().setWorkerFactory(workerFactory).build(),
        )
    }
}
