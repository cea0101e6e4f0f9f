/*
 * Asks the user list store to refresh and load for the given outcome and comment, passing it the
 * repository's collaborators.
 */
package app.database

import app.comment.RegularComment
import app.model.outcome.Outcome

class RefreshAndLoadTask(
    private val source: Outcome,
    private val comment: RegularComment,
) {
    suspend operator fun invoke(db2: ListRepository): Int {
        db2.userListStore.refreshAndLoad(
            source,
            db2.resultMapper,
            db2.userDao,
            db2.listWriter,
            db2.dispatchers,
            comment
        )

        // The count is fixed at 1 after the call finishes; it does not depend on what was loaded.
        return 1
    }
}
