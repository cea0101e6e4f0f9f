package account.cleanup

/** The user an ignore request ([RemoveActionContract]) is about. */
data class RemoveParams(val userId: Long)
