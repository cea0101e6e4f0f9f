package result

import app.paging2.AbstractTask
import app.paging2.Success

/** [transform] of a [Success]'s value, itself a task; a Failure is handed on as it is. */
@Suppress("UNCHECKED_CAST")
inline fun <T> AbstractTask.flatmap(transform: (T) -> AbstractTask): AbstractTask =
    if (this is Success) transform(value as T) else this
