package app.report

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.ThreadNotFound

import javax.inject.Inject

/**
 * Use case for reporting a thread.
 */
class ReportThreadUseCase @Inject constructor(
    val repository: ThreadRepositoryImpl
) {
    suspend fun reportThread(params: ReportThreadParams): AbstractTask {
        val reportResult = repository.reportThread(
            threadId = params.threadId,
            reportReason = params.threadReportOption,
            comment = params.reportReason,
            reason = params.otherInfo
        )

        return when (reportResult) {
            is Success -> reportResult
            is Failure -> {
                val error = reportResult.value
                // On a thread-not-found error the local thread copy is deleted; the caller still receives the
                // original error.
                if (error is ThreadNotFound) {
                    repository.deleteLocalThread(params.threadId)
                }
                Failure(error)
            }
        }
    }
}
