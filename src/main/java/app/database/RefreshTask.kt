/*
 * Refreshes the user list store for a comment, using the repository's writer, dao, dispatchers and
 * mapper.
 */
package app.database

import app.comment.RegularComment

class RefreshTask(
    private val comment: RegularComment,
) {
    suspend operator fun invoke(db: ListRepository): Int {
        db.userListStore.refresh(
            db.listWriter,
            db.userDao,
            db.dispatchers,
            db.resultMapper,
            comment
        )

        // Always 1 once refresh returns, whatever changed.
        return 1
    }
}
