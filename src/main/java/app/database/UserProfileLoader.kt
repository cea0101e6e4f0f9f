/*
 * Loads one user's full record by id. If found, it builds a user result with the session status;
 * if not, it returns Success(data = null).
 */
package app.database

import app.paging2.AbstractTask
import app.paging2.Success
import app.threaddetail2.ThreadDetailUtils

class UserProfileLoader(
    private val userId: Long,
) {
    suspend operator fun invoke(db: UserRepository): AbstractTask {
        // The session status is looked up by the id stored on the loaded row, not by the requested
        // userId.
        return db.userDao.getUserFull(userId)?.let { u ->
            ThreadDetailUtils.toUserResult(u, db.sessionStore.statusOf(u.user.id))
        } ?: Success(data = null)
    }
}
