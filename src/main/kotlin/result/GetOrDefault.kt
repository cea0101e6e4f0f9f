package result

import app.paging2.AbstractTask
import app.paging2.Success

/** The value of a [Success], else [default] (a Failure gives the default). */
@Suppress("UNCHECKED_CAST")
fun <T> AbstractTask.getOrDefault(default: T): T = if (this is Success) value as T else default
