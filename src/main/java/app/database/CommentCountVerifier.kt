/*
 * Checks that the store has a positive degree for the hash, sort value and list id, and wraps the
 * answer as a task result.
 */
package app.database

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError

class CommentCountVerifier(private val hash: String, private val sortValue: Long, private val listId: String) {

    suspend operator fun invoke(store: SponsoredItemsStore): AbstractTask {
        val count = store.dao.getDegree(hash, sortValue, listId)
        // Any count above zero gives Success(Unit); zero or below gives a Failure with a default
        // error.
        return if (count > 0 ) {
            return Success(Unit)
        } else {
            Failure(DefaultError(null, 3))
        }
    }

}
