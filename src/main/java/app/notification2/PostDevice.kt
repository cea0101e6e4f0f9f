/*
 * Runs the device-posting work for a worker. GalleryContinuation runs the use case with the
 * worker's resolved context. A Failure ends the work as failed. A Success first subscribes the
 * consent-based Iterable configuration and then reports success. Any exception is logged under
 * POST_DEVICE and also ends the work as failed.
 */
package app.notification2

import androidx.work.ListenableWorker.Result
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.paging2.Failure
import app.paging2.Success
import app.flow4.subscribe
import app.continuation2.GalleryContinuation
import kotlinx.coroutines.coroutineScope
import com.pelnono.backroundjobs.worker.PostDeviceWorker

internal suspend fun PostDeviceWorker.postDevice(): Result {
    try {
        // Only a Success result goes on to configure Iterable from the user's consents; a Failure
        // returns failure without it.
        val result = GalleryContinuation(this.postDeviceUseCase, PostDeviceWorker.resolveContext(this))
        when (result) {
            is Failure -> {
                return Result.failure()
            }
            is Success -> {
                coroutineScope { subscribe(configureIterableBasedOnUserConsentsUseCase) }
            }
        }

        return Result.success()
    } catch (e: Exception) {
        Logger.error(
            category = LogCategory.POST_DEVICE,
            tag = "PostDeviceWorker",
            throwable = e
        )
        // WorkManager treats failure, unlike retry, as final, so this run is not rescheduled.
        return Result.failure()
    }
}
