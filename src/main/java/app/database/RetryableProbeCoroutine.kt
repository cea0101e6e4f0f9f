/*
 * Follows the same flow as probe, but builds UserProfileProbe with 0 instead of 1 as its last
 * argument. A count above zero still gives Success(Unit), and any other count gives
 * Failure(DefaultError()).
 */
package app.database

import androidx.room.CoroutinesRoom
import app.database2.UserProfileProbe
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError

internal suspend fun UserProfileRepository.retryableProbe(
    timeoutMillis: Long,
    forceRefresh: Boolean,
): Any {
    val dao = userProfileDao
    val probe = UserProfileProbe(dao, forceRefresh, timeoutMillis, 0)
    val anyCount = CoroutinesRoom.execute(dao.database, false, probe)
    return if ((anyCount as Number).toInt() > 0) {
        Success(Unit)
    } else {
        Failure(DefaultError())
    }
}
