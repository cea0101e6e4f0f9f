package app.forum

/** The thread whose expiry is removed (DeleteThreadExpiryUseCase takes it). */
data class DeleteThreadExpiryUseCaseParams(val threadId: Long)
