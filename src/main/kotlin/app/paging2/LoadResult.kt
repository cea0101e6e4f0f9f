package app.paging2

/** A load's result: [AbstractTask] (T names the value a [Success] holds). */
typealias LoadResult<T> = AbstractTask
