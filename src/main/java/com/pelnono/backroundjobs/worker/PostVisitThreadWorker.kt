/*
 * Reports a thread visit from a WorkManager job. It checks that the context, event date, thread id
 * and thread type are all present. Invalid input is logged and the job ends as success, so it is
 * not retried. Valid input goes to visitThread, where Success ends the work and Failure asks for a
 * retry.
 */
package com.pelnono.backroundjobs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelnono.logging.exception.LogException
import reporting.ErrorReporter.logException
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.presentation.thread.ThreadType
import app.analytics2.VisitThreadUseCase

class PostVisitThreadWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
    private val visitThreadUseCase: VisitThreadUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val ocularContext = workerParameters.inputData.getString("ocular_context")
        // 0 and -1 are the "missing" values that the check below tests for.
        val eventDate = workerParameters.inputData.getLong("event_date", 0)
        val threadId = workerParameters.inputData.getLong("thread_id", -1)
        val threadTypeId = workerParameters.inputData.getLong("thread_type_id", -1)
        // A null result from fromId counts as invalid in the check below.
        val threadType = ThreadType.fromId(threadTypeId)
        val welrezoRecommendationId =
            workerParameters.inputData.getString("welrezo_recommendation_id")

        // welrezoRecommendationId is optional, but every other value is required.
        if (ocularContext == null || eventDate == 0L || threadId == -1L || threadType == null) {
            // The logged type id comes from the resolved threadType, so it is null whenever the
            // raw id did not resolve.
            logException(
                LogException.InvalidPostVisitThreadWorkerParam(
                    eventDate = eventDate,
                    threadId = threadId,
                    threadTypeId = threadType?.typeId,
                    ocularContext = ocularContext,
                    welrezoRecommendationId = welrezoRecommendationId
                )
            )
            // Returning success ends the work without a retry, since the same input would fail
            // this check again.
            return Result.success()

        }
        return when (visitThreadUseCase.visitThread(
            ocularContext = ocularContext,
            eventDate = eventDate,
            threadId = threadId,
            threadType = threadType,
            welrezoRecommendationId = welrezoRecommendationId
        )) {
            is Success -> Result.success()
            is Failure -> Result.retry()
        }
    }
}
