package app.thread.post

import app.common.user.PepperThread
import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Success
import app.thread2.ThreadFullAdditionalData
import javax.inject.Inject
import model.keyed.IdentifiedItem

/**
 * Posts a new thread (the details step's submit: ThreadService.createThread through the thread
 * repository, which stores it). On success: the stored thread and whether the submission survey
 * is to be shown.
 */
class PostThreadUseCase @Inject constructor(
    private val repository: ThreadRepositoryImpl,
) {
    suspend operator fun invoke(draft: IdentifiedItem): AbstractTask =
        when (val result = repository.postThread(draft)) {
            is Success -> {
                val (thread, additionalData) = result.value as Pair<PepperThread, ThreadFullAdditionalData?>
                Success(PostedThread(thread, additionalData?.showSubmissionCsatSurvey == true))
            }
            else -> result
        }
}

/** A posted thread and whether the submission survey ([showCsat]) follows its opening. */
data class PostedThread(val thread: PepperThread, val showCsat: Boolean)
