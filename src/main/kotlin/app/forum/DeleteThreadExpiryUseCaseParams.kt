package app.forum

/** The thread whose expiry is removed (KeywordSuggestionsFetcher, imported as DeleteThreadExpiryUseCase, takes it). */
data class DeleteThreadExpiryUseCaseParams(val threadId: Long)
