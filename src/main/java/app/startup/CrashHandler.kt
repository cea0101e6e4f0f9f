/*
 * Acts as an uncaught-exception handler wrapped around a previously installed one, deciding per
 * throwable whether to pass it along or drop it.
 */
package app.startup

import android.os.Build
import app.logging.LogCategory
import com.pelnono.apps.android.app.PepperApplication

/**
 * Forwards uncaught exceptions to the default handler.
 */
class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val application: PepperApplication
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        thread: Thread,
        throwable: Throwable
    ) {
        // All three conditions must hold to drop the throwable; the class is matched by simple
        // name only, so a same-named class from any package also matches.
        val gmsSpecificValues = throwable::class.simpleName == "CannotDeliverBroadcastException" &&
                Build.MANUFACTURER == "Google" &&
                Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU

        // CannotDeliverBroadcastException on Google devices running API 33 is swallowed
        if (!gmsSpecificValues) {
            if (throwable is IllegalStateException) {
                val logLevel = LogCategory.ERROR
            }
            // With no captured previous handler (null), the throwable goes nowhere even when it
            // isn't dropped.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
