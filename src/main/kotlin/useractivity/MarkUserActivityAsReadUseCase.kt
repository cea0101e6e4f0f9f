package useractivity

import app.paging2.AbstractTask
import app.sync3.UserActivityRepositoryImpl

/**
 * Marks all of the signed-in user's activities as read on the server: Success once it took it,
 * else the request's Failure.
 */
class MarkUserActivityAsReadUseCase(private val repository: UserActivityRepositoryImpl) {
    suspend fun execute(): AbstractTask = repository.markAllAsRead()
}
