package app.paging2

/** The right one of the two values an [ErrorResult] may hold. */
data class Right<out R>(@JvmField val value: R) : ErrorResult<Nothing, R>()
