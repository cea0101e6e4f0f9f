/*
 * Writes one page of list data through the repository's list store and reports how many threads
 * the page carried. Each collaborator insertPage needs is taken from the repository, and the page
 * data comes from the constructor.
 */
package app.database

import app.list.ListConfig
import app.comment.RegularComment
import app.model.outcome.Outcome
import app.model2.ThreadRegular

class ListSizeReporter(
    private val shouldMerge: Boolean,
    private val source: Outcome,
    private val threads: List<ThreadSummary>,
    private val comments: List<Comment>,
    private val justAdded: List<LightThread>,
    private val config: ListConfig,
    private val items: List<ListItem>,
    private val comment: RegularComment,
    private val thread: ThreadRegular,
) {
    suspend operator fun invoke(db2: ListRepository): Int {
        db2.listStore.insertPage(
            source,
            thread,
            db2.resultMapper,
            db2.userListStore,
            db2.userDao,
            db2.listCacheStore,
            db2.listWriter,
            db2.listReader,
            db2.dispatchers,
            threads,
            comments,
            justAdded,
            items,
            comment,
            config,
            shouldMerge
        )

        // The result is the size of the supplied threads list, not a count of rows written. With
        // three threads it returns 3, even if insertPage merges them or skips some.
        return threads.size
    }
}
