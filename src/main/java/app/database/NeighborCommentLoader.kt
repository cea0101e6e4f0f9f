/*
 * Finds the comment-list entry next to a given sort value and returns its thread id, or null when
 * no such entry exists.
 */
package app.database

import app.model.outcome.Outcome
import app.threads.list.Default
import app.threads.list.DisplayValue

class NeighborCommentLoader(
    private val source: Outcome,
    private val sortValue: DisplayValue
) {
    suspend operator fun invoke(db2: ListRepository): Default? {
        // This when has no else branch, so it must cover every Outcome.Type. BROWSE reads the
        // previous entry, and all the other types read the next one.
        val entity = when (source.type) {
            Outcome.Type.COPY, Outcome.Type.FORWARD, Outcome.Type.BACK -> db2.commentListDao.getNext(
                source.label,
                sortValue.value
            )
            Outcome.Type.BROWSE -> db2.commentListDao.getPrevious(
                source.label,
                sortValue.value
            )
        }
        return entity?.let { Default(it.threadId) }
    }
}
