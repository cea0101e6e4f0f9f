package app.model

/**
 * A request for one stored user list (ThreadRepositoryImpl.fetchThreadLikers): the likers of a
 * thread's additional info are fetched by [identifier] (the thread id) and [type] (the additional
 * info id), and stored and read back under [cacheKey], the list id of the user_lists rows.
 */
data class UserListRequest(val identifier: Long, val type: Long, val cacheKey: String)
