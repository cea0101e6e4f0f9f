package app.paging2

/** A task's result: [AbstractTask] (T names the value a [Success] holds). */
typealias AppResult<T> = AbstractTask
