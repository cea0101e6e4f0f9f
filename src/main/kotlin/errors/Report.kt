package errors

import reporting.ErrorReporter

/** Reports this error through the app's crash report (with the values put there so far). */
fun Throwable.report() = ErrorReporter.report(this)
