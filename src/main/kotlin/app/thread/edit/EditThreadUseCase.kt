package app.thread.edit

import app.model.ThreadStatus
import app.network.api.ThreadRemoteDataStoreImpl
import app.paging2.AbstractTask
import app.paging2.Success
import javax.inject.Inject
import model.keyed.IdentifiedItem
import zenmevia.ThreadFullAndAdditionalData

/**
 * Sends an edited thread (the details step's edit: ThreadService.editThread; the draft's timestamp is
 * the thread's id). On success: whether the edited thread waits for a moderator's review.
 */
class EditThreadUseCase @Inject constructor(
    private val remoteDataStore: ThreadRemoteDataStoreImpl,
) {
    suspend operator fun invoke(draft: IdentifiedItem): AbstractTask =
        when (val result = remoteDataStore.updateThread(draft)) {
            is Success -> Success(
                EditedThread((result.value as ThreadFullAndAdditionalData).thread.status == ThreadStatus.MODERATED.value)
            )
            else -> result
        }
}

/** An edited thread: [requiresReview] when it waits for a moderator's review. */
data class EditedThread(val requiresReview: Boolean)
