package utils

import app.paging2.AbstractTask
import result.getOrDefault

/** The name some callers give [getOrDefault]: the value of a Success, else [defaultValue]. */
fun <T> AbstractTask.orDefault(defaultValue: T): T = getOrDefault(defaultValue)
