package app.notification2

import androidx.work.ListenableWorker.Result
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.backroundjobs.worker.PostDeviceWorker

internal suspend fun PostDeviceWorker.postDevice(): Result {
    try {
        // Only a Success result notifies the stored listener; a Failure returns failure without
        // it.
        val result = this.postDeviceDataSource.execute(input = toPostDeviceInput())
        when (result) {
            is Failure -> {
                return Result.failure()
            }
            is Success -> {
                this.onDeviceStoredListener.onStored()
            }
        }

        return Result.success()
    } catch (e: Exception) {
        Logger.logException(
            category = LogCategory.POST_DEVICE,
            message = "PostDeviceWorker",
            throwable = e
        )
        return Result.failure()
    }
}
