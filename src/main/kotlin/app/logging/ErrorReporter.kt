package app.logging

/**
 * Reports an exception the app caught and went on from: the name some of the app's files import for
 * reporting.ErrorReporter, which logs it with the crash report's values.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) = reporting.ErrorReporter.report(throwable)
}
