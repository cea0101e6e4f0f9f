package com.pelnono.apps.android.backgroundjob.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import usecase.IsUserAuthenticatedUseCase
import state.UnauthorizedAccess
import app.state.UserNotFound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import settings.AccountSettingsSyncTask

class PostUserAccountSettingsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
) : CoroutineWorker(context, workerParams) {


    override suspend fun doWork(): Result {
        Logger.debug(
            LogCategory.LEGACY_KT,
            TAG,
            "PostUserAccountSettingsWorker.doInBackground() ${System.currentTimeMillis()}",
            null,
        )

        // An unauthenticated user ends the job with success so it is not retried.
        val isUserAuthenticatedResponse = isUserAuthenticatedUseCase()
        when (isUserAuthenticatedResponse) {
            is Failure -> when (isUserAuthenticatedResponse.value) {
                // These errors end the job without a retry
                is UnauthorizedAccess, is UserNotFound -> return Result.success()
                else -> return Result.failure()
            }
            is Success -> {
                if (!(isUserAuthenticatedResponse.value as Boolean)) return Result.success()
            }
        }

        /*
            Validation and initialisation
         */
        val settingGroup = inputData.getString("com.tippingcanoe.hukd.extra:setting_group")
        if (settingGroup.isNullOrEmpty()) return Result.failure()

        val syncTask = AccountSettingsSyncTask(applicationContext, settingGroup)
        /*
            Number of attempts for running the task.

            A 4xx status means the request itself was rejected, so the job ends without
            being retried. Any other failure may be transient and the job asks to be retried.
        */
        var retry = 2
        var succeeded = false
        // The task runs at most twice; retry ends at 0 after two attempts, or stays 1 when the
        // first attempt succeeds.
        withContext(Dispatchers.IO) {
            do {
                retry -= 1
                succeeded = syncTask.runTask()
            } while (!succeeded && retry > 0)
        }
        val statusCode = syncTask.statusCode
        return when {
            // A 4xx status means the request itself was rejected, so retrying cannot help and the
            // job ends as success.
            statusCode >= 400 && statusCode < 500 -> Result.success()
            // A success on either attempt ends the job; every other outcome,
            // including a failed second try with no 4xx status, returns retry so WorkManager can
            // run it again.
            succeeded -> Result.success()
            else -> Result.retry()
        }
    }

    companion object {
        private const val TAG = "PostUserAccountSettingsWorker"
    }
}
