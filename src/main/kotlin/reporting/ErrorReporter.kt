package reporting

import app.logging.LogCategory
import app.threaddetail2.Logger

/**
 * The app's crash report: values put under a section and key travel with every error reported
 * afterwards; reports are logged as errors together with them (app.threaddetail2.Logger, so the trees
 * planted in Timber get them too). app.logging.ErrorReporter hands its reports here.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    private val values = LinkedHashMap<String, String?>()

    @JvmStatic
    fun putString(section: String, key: String, value: String?) = put(section, key, value)

    @JvmStatic
    fun putLong(value: Long, section: String, key: String) = put(section, key, value.toString())

    @JvmStatic
    fun putInt(value: Int, section: String, key: String) = put(section, key, value.toString())

    @JvmStatic
    fun putBoolean(section: String, key: String, value: Boolean) = put(section, key, value.toString())

    /** The set* forms keep a null value as null, so a report tells an unset field from a value. */
    @JvmStatic
    fun setString(section: String, key: String, value: String?) = put(section, key, value)

    @JvmStatic
    fun setLong(section: String, key: String, value: Long?) = put(section, key, value?.toString())

    @JvmStatic
    fun setInt(value: Int, section: String, key: String) = put(section, key, value.toString())

    @JvmStatic
    fun setBoolean(section: String, key: String, value: Boolean?) = put(section, key, value?.toString())

    @JvmStatic
    fun setNumber(value: Number, section: String, key: String) = put(section, key, value.toString())

    /** Reports [error], with the values put so far. */
    @JvmStatic
    fun report(error: Throwable) = report(error, null)

    /** Reports [error] about [detail] (the value being handled), with the values put so far. */
    @JvmStatic
    fun report(error: Throwable, detail: String?) {
        val context = synchronized(values) { values.entries.joinToString { "${it.key}=${it.value}" } }
        Logger.error(LogCategory.ERROR, TAG, "Reported error${detail?.let { " on $it" } ?: ""} [$context]", error)
    }

    @JvmStatic
    fun reportNonFatal(error: Throwable) = report(error)

    @JvmStatic
    fun logException(error: Throwable) = report(error)

    @JvmStatic
    fun reportException(error: Throwable) = report(error)

    @JvmStatic
    fun reportIOException(error: Throwable) = report(error)

    @JvmStatic
    fun reportSyncableException(error: Throwable) = report(error)

    private fun put(section: String, key: String, value: String?) {
        synchronized(values) { values["$section: $key"] = value }
    }
}
