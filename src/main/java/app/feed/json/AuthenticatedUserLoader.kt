package app.feed.json

import app.paging2.AbstractTask
import app.paging2.Success
import app.usecase.UserFlagsProvider
import com.pelnono.apps.android.app.PepperApplication

/**
 * Supplies the stored flags of a user (UserReader hands it to UserFullApiRepresentation.toData as its
 * userFlagsProvider): the users row's flags for the id, 0 when the user is not stored yet.
 */
class AuthenticatedUserLoader : UserFlagsProvider {
    override fun getUserFlags(userId: Long): AbstractTask {
        val authenticatedUserDao = PepperApplication.databaseStatic
        // A blocking read: the readers run on the sync thread.
        return authenticatedUserDao.query("SELECT users_flags FROM users WHERE users_id = ?", arrayOf<Any?>(userId))
            .use { Success(if (it.moveToFirst()) it.getInt(0) else 0) }
    }
}
