package crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's crash reporter: the keys and context attributes set here go with the next recorded exception. It hands
 * them to Firebase Crashlytics (a stand-in here: README, "Stand-ins and replacements").
 */
class CrashReporter private constructor(private val crashlytics: FirebaseCrashlytics) {

    /** Attributes of the report's context; each is kept as a string key. */
    val context = Context()

    /** The value comes first, the key second (setString takes the key first). */
    fun setLong(value: Long, key: String) = crashlytics.setCustomKey(key, value)

    fun setString(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun recordException(throwable: Throwable) = crashlytics.recordException(throwable)

    inner class Context {
        fun addAttribute(key: String, value: String) = crashlytics.setCustomKey(key, value)
    }

    companion object {
        private val reporter by lazy { CrashReporter(FirebaseCrashlytics.getInstance()) }

        @JvmStatic
        fun getInstance(): CrashReporter = reporter
    }
}
