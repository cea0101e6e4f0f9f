package app.threadvalidation

import app.gallery3.ThreadRepositoryImpl
import app.ids.LongId
import com.pelnono.presentation.thread.ThreadType
import javax.inject.Inject

/**
 * The link step's check of a link (and voucher code) before a thread is written
 * (ThreadService.preValidateThread): a valid result carries what the link prefills and the similar
 * threads, an invalid one its error.
 */
class PreValidateThread @Inject constructor(
    private val repository: ThreadRepositoryImpl,
) {
    suspend operator fun invoke(threadType: ThreadType, url: String, code: String, threadId: LongId?, autoFetch: Boolean) =
        repository.preValidateThread(app.code.ThreadType.toData(threadType.typeId), url, code, threadId, autoFetch)
}
