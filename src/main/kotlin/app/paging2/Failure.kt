package app.paging2

/**
 * A task that failed, with what it failed on (mostly a GlobalError).
 */
data class Failure(@JvmField val value: Any?) : AbstractTask()
