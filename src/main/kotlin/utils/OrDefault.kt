package utils

import app.paging2.AbstractTask
import app.paging2.Success

/** The value of a task that ended as a [Success]; a task that ended otherwise gives [defaultValue]. */
@Suppress("UNCHECKED_CAST")
fun <T> AbstractTask.orDefault(defaultValue: T): T = if (this is Success) value as T else defaultValue
