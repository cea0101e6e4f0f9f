/*
 * Runs as a WorkManager coroutine job that sends one analytics event built from the job's input
 * data. Input entries are turned into strings and put in a property map. When an event hash is
 * present, the collector supplies extra properties for it, which are merged over the input ones.
 * The job fails without retry if the hash lookup fails, or if the map lacks "event" or the input
 * lacks "time". A transmitter success ends the job as success, and a transmitter failure asks
 * WorkManager to retry.
 */
package com.pelnono.analyticscommontools.analytics.deprecated

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import app.paging2.AbstractTask
import app.threaddetail2.Logger
import analytics2.AnalyticsEventCollector
import analytics2.AnalyticsEventTransmitter
import java.util.Collections
import java.util.HashMap

class DeprecatedAnalyticsEventTransmissionWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val collector: AnalyticsEventCollector,
    private val transmitter: AnalyticsEventTransmitter
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        val innerInputData: Map<String, Any?> = Collections.unmodifiableMap(inputData.keyValueMap)

        // A value under this key that is not a String yields null here, so the hash lookup below
        // is skipped.
        val hash: String? = innerInputData["ocular_event_hash"] as? String
        // time is only checked for presence later; the loop below also copies it into data as a
        // string.
        val time: Any? = innerInputData["time"]

        val data: HashMap<String, String> = HashMap<String, String>()
        innerInputData.forEach { (key, value) ->
            if (key != "ocular_event_hash") data[key] = value.toString()
        } // Copy every entry except the Ocular hash, with its value as a string

        val dataForHash: Map<String, String>? = when {
            // An empty hash is treated like a missing one, so the event is sent with the input
            // data only.
            !hash.isNullOrEmpty() -> {
                val getDataForHashResult: AbstractTask = collector.getDataForHash(
                    hash = hash
                )

                when (getDataForHashResult) {
                    is Success -> getDataForHashResult.value as Map<String, String>
                    else -> {
                        Logger.log(
                            LogCategory.ANALYTICS,
                            "SendAnalyticsEventWorker",
                            "Analytics event could not be sent: could not find data for hash; hash = " +
                                    hash
                        )

                        return Result.failure()
                    }
                }
            }

            else -> null
        }

        if (dataForHash != null) {
            // putAll overwrites input entries that share a key, e.g. input event=a with hash data
            // event=b sends event=b.
            data.putAll(dataForHash)
        } // Add Ocular-specific data to the transmitted data if applicable.

        val id: String? = data["event"]

        if (id == null || time == null) {
            Logger.log(
                LogCategory.ANALYTICS,
                "SendAnalyticsEventWorker",
                "Analytics event could not be sent: incomplete data; id = " + id +
                    ", time (seconds since Epoch) = " + time
            )

            return Result.failure()
        }

        val reportAnalyticsEventResult: AbstractTask = transmitter.transmit(
            properties = data
        )

        // On Failure the job returns retry, so WorkManager runs it again with the same input data.
        return when (reportAnalyticsEventResult) {
            is Success -> {
                Logger.log(
                    LogCategory.ANALYTICS,
                    "SendAnalyticsEventWorker",
                    "Analytics event has been transmitted: $id"
                )

                Result.success()
            }
            is Failure -> Result.retry()
        }
    }
}
