/*
 * Reads the input thread's recent page from the owner's local data source without passing a page
 * key.
 */
package app.gallery3

import app.paging2.AbstractTask
import threadmodel.ThreadFetchInput

class ThreadRefreshJob(private val owner: ThreadRepositoryImpl) {
    suspend operator fun invoke(input: ThreadFetchInput): AbstractTask {
        return owner.localDataSource.fetchRecentPage(input.thread)
    }
}
