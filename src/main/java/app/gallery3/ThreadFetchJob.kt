/*
 * Reads the input thread's recent page from the owner's local data source, passing the input
 * page's key as the thread id.
 */
package app.gallery3

import app.paging2.AbstractTask
import threadmodel.ThreadFetchInput

class ThreadFetchJob(private val owner: ThreadRepositoryImpl) {
    suspend operator fun invoke(input: ThreadFetchInput): AbstractTask {
        val threadId = input.page.key
        return owner.localDataSource.fetchRecentPage(input.thread, threadId)
    }
}
