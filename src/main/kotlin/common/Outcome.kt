package common

import app.paging2.AbstractTask

/** A task's outcome: [AbstractTask] (T names the value a Success holds, E the error a Failure holds). */
typealias Outcome<T, E> = AbstractTask
