/*
 * Routes log calls by kind. Kind 1 forwards each call to every logger in the registry. Other kinds
 * build the message themselves and pass it to writeLog, which accepts only kind 0 and sends
 * entries to the crash reporter, either as a logged exception or as a timestamped log line.
 */
package app.logging

import app.threaddetail2.ThreadDetailUtils
import crash.CrashReporter
import crashcore.LogWriteTask
import registry.LoggerRegistry
import java.io.PrintWriter
import java.io.StringWriter

class AppLogger(val kind: Int) {
    /**
     * A per-thread tag. logMessage reads it and removes it, so a set tag applies to only one
     * message on that thread.
     */
    val explicitTag = ThreadLocal<String?>()

    fun writeLog(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (kind) {
            0 -> {
                // Priorities below 5 are dropped. For example, 4 (I) is ignored, while 5, 6 and 7
                // are kept.
                if (priority < 5) return
                if (t != null && ThreadDetailUtils.isUnexpectedException(t)) {
                    CrashReporter.getInstance().logException(t)
                } else {
                    val level = when (priority) {
                        2 -> "V"
                        3 -> "D"
                        4 -> "I"
                        5 -> "W"
                        6 -> "E"
                        7 -> "A"
                        else -> "X"
                    }
                    val reporter = CrashReporter.getInstance()
                    // For example, priority 6, tag "Net" and message "boom" give "E/Net: boom". A
                    // null tag appears as "null".
                    val line = "$level/$tag: $message"
                    // Queue the line on the crash log, timestamped relative to the reporter's start time.
                    val core = reporter.core
                    val elapsed = System.currentTimeMillis() - core.startTime
                    val controller = core.controller
                    controller.worker.submit(LogWriteTask(controller, elapsed, line))
                }
            }
            else -> {
                // Any kind other than 0 fails here, including kinds other than 1 that reach this
                // method through logMessage.
                throw AssertionError()
            }
        }
    }

    fun dispatchLog(priority: Int, t: Throwable?, msg: String?, vararg args: Any?) {
        when (kind) {
            1 -> {
                for (logger in LoggerRegistry.loggers) {
                    logger.dispatchLog(priority, t, msg, *args)
                }
            }
            else -> logMessage(priority, t, msg, *args)
        }
    }

    fun logMessage(priority: Int, t: Throwable?, msg: String?, vararg args: Any?) {
        val tag: String? = explicitTag.get()
        if (tag != null) {
            explicitTag.remove()
        }
        val message: String
        // The message is formatted only when args are present, and a throwable's stack trace is
        // appended on a new line. An empty message with no throwable logs nothing.
        if (!msg.isNullOrEmpty()) {
            var text = msg
            if (args.isNotEmpty()) {
                text = text.format(*args)
            }
            if (t != null) {
                text += "\n" + getStackTraceString(t)
            }
            message = text
        } else {
            if (t == null) {
                return
            }
            message = getStackTraceString(t)
        }
        writeLog(priority, tag, message, t)
    }

    private fun getStackTraceString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }
}
