/*
 * A WorkManager worker whose doWork runs postDevice inside a coroutineScope and returns its value
 * as the work result. resolveContext turns the worker's input data into a request: query
 * parameters plus a screen name give a QueryPostDeviceRequest, and anything else gives
 * EmptyPostDeviceRequest.
 */
package com.pelnono.backroundjobs.worker

import tracking.toAnalyticsContext
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notification2.postDevice
import com.pelnono.analytics.model.OcularContext
import app.flow4.ConfigureIterableBasedOnUserConsentsUseCase
import app.continuation2.EmptyPostDeviceRequest
import app.continuation2.PostDeviceRequest
import app.continuation2.PostDeviceUseCase
import app.continuation2.QueryPostDeviceRequest
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class PostDeviceWorker(
    context: Context,
    workerParameters: WorkerParameters,
    internal val postDeviceUseCase: PostDeviceUseCase,
    internal val configureIterableBasedOnUserConsentsUseCase: ConfigureIterableBasedOnUserConsentsUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork() = coroutineScope {
        postDevice()
    }

    companion object {
        @JvmStatic
        fun resolveContext(worker: PostDeviceWorker): PostDeviceRequest {
            val queryParameters = worker.inputData.getString("extra:query_parameters")
            val screenName = worker.inputData.getString("extra:ocular_context_screen_name")
            // Both keys are required for the query request; if either is missing the empty request
            // is used.
            return if (queryParameters != null && screenName != null) QueryPostDeviceRequest(
                queryParameters.split(",").associate { queryParameter ->
                    val pair = queryParameter.split("=")
                    // Each comma-separated entry is split at "=", so "a=1,b=2" gives {a=1, b=2}; a
                    // repeated key keeps its last value.
                    pair[0] to pair[1]
                },
                OcularContext(JSONObject().put("screen_name", screenName).toString()).toAnalyticsContext()
            ) else EmptyPostDeviceRequest
        }
    }
}
