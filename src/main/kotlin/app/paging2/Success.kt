package app.paging2

/**
 * A task that ended well, with its value (null or Unit where the task yields nothing).
 */
data class Success(@JvmField val value: Any?) : AbstractTask()
