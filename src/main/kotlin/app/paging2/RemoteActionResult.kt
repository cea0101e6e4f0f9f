package app.paging2

/** A remote call's result: [AbstractTask] (T names the value a [Success] holds). */
typealias RemoteActionResult<T> = AbstractTask
