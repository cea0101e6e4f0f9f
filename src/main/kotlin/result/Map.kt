package result

import app.paging2.AbstractTask
import app.paging2.Success

/** A [Success] with [transform] applied to its value; a Failure is handed on as it is. */
@Suppress("UNCHECKED_CAST")
inline fun <T, R> AbstractTask.map(transform: (T) -> R): AbstractTask =
    if (this is Success) Success(transform(value as T)) else this
