package app.util

import app.paging2.Success

/** The value of a task result that is a [Success], else null (a failure or no result). */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.dataOrNull(): T? = (this as? Success)?.value as T?
