package account.cleanup

/** The user a refresh ([RefreshActionContract]) is about. */
data class RefreshParams(val userId: Long)
