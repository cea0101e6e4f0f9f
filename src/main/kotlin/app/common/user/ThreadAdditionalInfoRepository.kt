package app.common.user

import app.format.TimeFormat
import app.gallery3.ThreadRepositoryImpl
import app.model.ThreadAdditionalInfoId
import app.model.UserListRequest
import app.paging2.AbstractTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One page of an additional info's likers (ThreadPageLoader). */
data class ThreadAdditionalInfoParams(val id: ThreadAdditionalInfoId, val page: Int)

/**
 * The likers of a thread's additional info (AdditionalInfoLikersFragment, ThreadPageLoader): page [ThreadAdditionalInfoParams.page]
 * fetched by ThreadRepositoryImpl.fetchThreadLikers and stored as the user list the fragment's query reads,
 * `TimeFormat.prefixFor(3) + "threadId" + threadId + "additionalInfoId" + additionalInfoId`.
 */
class ThreadAdditionalInfoRepository(private val threads: ThreadRepositoryImpl) {
    suspend fun getLikers(params: ThreadAdditionalInfoParams): AbstractTask {
        val id = params.id
        val cacheKey = TimeFormat.prefixFor(3) + "threadId" + id.threadId + "additionalInfoId" + id.additionalInfoId
        return threads.fetchThreadLikers(UserListRequest(id.threadId, id.additionalInfoId, cacheKey), params.page) as AbstractTask
    }
}

/** ThreadPageLoader's blocking call: the repository's page as a suspend lambda (the third argument is the unused continuation slot). */
class ThreadAdditionalInfoContinuation(
    private val repository: ThreadAdditionalInfoRepository,
    private val params: ThreadAdditionalInfoParams,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> AbstractTask {
    override suspend fun invoke(scope: CoroutineScope): AbstractTask = repository.getLikers(params)
}
