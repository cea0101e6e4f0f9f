package app.logging

import app.threaddetail2.Logger

/**
 * Reports an exception the app caught and went on from; it is logged as an error, so the crash
 * reporting tree planted in Timber gets it too.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Logger.error(LogCategory.ERROR, "ErrorReporter", null, throwable)
    }
}
