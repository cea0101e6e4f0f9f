/*
 * Background job that posts a user's notification settings, mobile push and email, for one
 * activity type. doWork first checks authentication: a signed-out user, an unauthorized or
 * user-not-found error ends the job as success without posting, while other errors fail it. It
 * then reads the names-and-values string, type id, enabled flag and screen name from inputData,
 * failing if any is missing, and builds the use-case parameters, including a context made from the
 * screen name. The result of postConfiguration maps directly onto success or failure.
 */
package com.pelnono.apps.android.backgroundjob.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import usecase.IsUserAuthenticatedUseCase
import com.pelnono.analytics.model.OcularContext
import state.UnauthorizedAccess
import app.state.UserNotFound
import app.threaddetail2.Logger
import app.logging.LogCategory
import mapper.toDomainModel
import app.paging2.Failure
import app.paging2.Success
import app.activity.PostUserActivityConfigurationUseCase
import app.activity.PostUserActivityConfigurationUseCaseParams
import useractivity.PostUserActivityConfiguration
import useractivity.PostUserActivityConfigurationParams

/**
 * The constructor takes the use cases directly, so WorkManager must create this worker through a
 * WorkerFactory that supplies them.
 */
class PostActivityConfigurationWorker(
    context: Context,
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val postUserActivityConfigurationUseCase: PostUserActivityConfigurationUseCase,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Logger.debug(
            LogCategory.LEGACY_KT,
            TAG,
            "PostActivityConfigurationWorker.doInBackground() ${System.currentTimeMillis()}",
            null,
        )

        val isUserAuthenticatedResponse = isUserAuthenticatedUseCase()
        when (isUserAuthenticatedResponse) {
            is Failure -> when (isUserAuthenticatedResponse.value) {
                // These errors end the job without a retry
                is UnauthorizedAccess, is UserNotFound -> return Result.success()
                else -> return Result.failure()
            }
            is Success -> {
                // A Success holding false means no signed-in user, which also ends the job as
                // success so it is not retried.
                if (!(isUserAuthenticatedResponse.value as Boolean)) return Result.success()
            }
        }

        /*
            Validation and initialisation
            Part 1: configuration data from inputData
         */
        val namesAndValues = inputData.getString("com.tippingcanoe.hukd.extra:names_and_values")
        // Long.MIN_VALUE marks a missing type id and is rejected in the check below.
        val userActivityType = inputData.getLong("com.tippingcanoe.hukd.extra:activity_type_id", Long.MIN_VALUE)
        // enabled is null only when the key is absent; a present value that is not a Boolean
        // becomes false.
        val enabled = if (inputData.keyValueMap.containsKey("com.tippingcanoe.hukd.extra:enabled")) (inputData.keyValueMap["com.tippingcanoe.hukd.extra:enabled"] as? Boolean) ?: false else null

        /*
            Part 2: Data required to build Ocular Context
         */
        val ocularScreenName = inputData.getString("com.tippingcanoe.hukd.extra:ocular_context_screen_name")

        if (namesAndValues.isNullOrEmpty() || enabled == null || userActivityType == Long.MIN_VALUE || ocularScreenName.isNullOrEmpty()) {
            Logger.debug(LogCategory.LEGACY_KT, TAG, "doInBackground: extras is null or does not contain all required arguments.", null)
            return Result.failure()
        }

        // Produces for example screen_name=home.
        val strData = buildString {
            append("screen_name")
            append("=")
            append(ocularScreenName)
        }

        val ocularContext = OcularContext(strData).toDomainModel()
        val params = namesAndValues.toPostUserActivityConfigurationParams()
        val postUserActivityConfigurationParams = PostUserActivityConfigurationParams(
            userActivityType,
            enabled,
            params,
        )

        val useCaseParams = PostUserActivityConfigurationUseCaseParams(
            ocularContext,
            postUserActivityConfigurationParams,
        )

        // Any Failure from posting ends the job without asking WorkManager for a retry.
        return when (postUserActivityConfigurationUseCase.postConfiguration(useCaseParams)) {
            is Success -> Result.success()
            is Failure -> Result.failure()
        }
    }

    private fun String.toPostUserActivityConfigurationParams(): PostUserActivityConfiguration {
        // For example "mobile_push=true&email=false" yields two pairs; empty segments from "&&"
        // are dropped.
        val namesAndValues = split("&").filter { it.isNotEmpty() }

        var mobilePush = false
        var mailEnabled = false

        for (i in namesAndValues.indices) {
            val split = namesAndValues[i].split("=").filter { it.isNotEmpty() }
            val name = split[0]

            // Names other than mobile_push and email are ignored, a name that never appears leaves
            // its flag false, and toBoolean gives true only for "true" in any letter case.
            when (name) {
                "mobile_push" -> mobilePush = split[1].toBoolean()
                "email" -> mailEnabled = split[1].toBoolean()
            }
        }

        return PostUserActivityConfiguration(
            mobilePush,
            mailEnabled,
        )
    }

    companion object {
        private const val TAG = "PostActivityConfigurationWorker"
    }
}
