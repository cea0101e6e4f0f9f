/*
 * Runs a UserProfileProbe against the profile database through Room's coroutine executor. Any
 * count above zero becomes Success(Unit), and zero or less becomes Failure(DefaultError()).
 */
package app.database

import androidx.room.CoroutinesRoom
import app.database2.UserProfileProbe
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError

internal suspend fun UserProfileRepository.probe(
    timeoutMillis: Long,
    forceRefresh: Boolean,
): Any {
    val dao = userProfileDao
    val probe = UserProfileProbe(dao, forceRefresh, timeoutMillis, 1)
    val anyCount = CoroutinesRoom.execute(dao.database, false, probe)
    return if ((anyCount as Number).toInt() > 0) {
        Success(Unit)
    } else {
        Failure(DefaultError())
    }
}
