package app.paging2

/** The left one of the two values an [ErrorResult] may hold. */
data class Left<out L>(@JvmField val value: L) : ErrorResult<L, Nothing>()
