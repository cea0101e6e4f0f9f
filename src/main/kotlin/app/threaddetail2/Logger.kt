package app.threaddetail2

import android.util.Log
import app.logging.LogCategory
import java.util.EnumSet
import timber.log.Timber

/**
 * The app's log: each line has its categories, a priority (android.util.Log's levels), a tag, and a
 * message and/or a throwable. Lines go to Timber, so they reach whatever trees the application
 * planted; lines below the level set with [setLogLevel] are dropped.
 */
object Logger {

    @Volatile
    private var minPriority = Log.VERBOSE

    @JvmStatic
    fun setLogLevel(priority: Int) {
        minPriority = priority
    }

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = priority >= minPriority

    @JvmStatic
    fun isEnabled(priority: Int): Boolean = isLoggable(priority)

    @JvmStatic
    fun log(categories: Set<LogCategory>, priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        if (!isLoggable(priority) || (message == null && throwable == null)) return
        val text = if (categories.isEmpty()) message else "[${categories.joinToString(",")}] ${message.orEmpty()}"
        val tree: Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.Forest
        tree.log(priority, throwable, text)
    }

    /** A line with no category. */
    @JvmStatic
    fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        log(emptySet(), priority, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun log(category: LogCategory, tag: String?, message: String? = null, throwable: Throwable? = null) {
        log(EnumSet.of(category), Log.DEBUG, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(category: LogCategory, tag: String?, message: String? = null, throwable: Throwable? = null) {
        log(EnumSet.of(category), Log.DEBUG, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun info(category: LogCategory, tag: String?, message: String? = null, throwable: Throwable? = null) {
        log(EnumSet.of(category), Log.INFO, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(category: LogCategory, tag: String?, message: String? = null, throwable: Throwable? = null) {
        log(EnumSet.of(category), Log.WARN, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun error(category: LogCategory, tag: String?, message: String? = null, throwable: Throwable? = null) {
        log(EnumSet.of(category), Log.ERROR, tag, message, throwable)
    }
}
