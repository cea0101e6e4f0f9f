package app.logging

import app.threaddetail2.Logger

/** Logs at debug level the message [prefix] followed by [value]. */
fun logDebug(prefix: String, value: Any?, category: LogCategory, tag: String?, throwable: Throwable?) {
    Logger.debug(category, tag, prefix + value, throwable)
}
