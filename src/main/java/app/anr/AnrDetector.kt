/*
 * Asks the ActivityManager whether this app's process is reported as not responding and, if so,
 * saves the main thread's current stack as a JSON array of frame strings. lastStackTrace holds the
 * last saved array, so an unchanged stack is not saved twice. The check is skipped when CrashGuard
 * reports the class registered, and any Throwable is passed to CrashGuard instead of propagating.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.form2.TextBinder
import app.settings.ObjectCache
import app.support.AppUtils
import crash.guard.CrashGuard
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    val cache = ObjectCache(16)
    @JvmField
    var lastStackTrace = ""
    @JvmField
    val appUid = Process.myUid()

    @JvmStatic
    fun checkForAnr(am: ActivityManager) {
        if (CrashGuard.isRegistered(AnrDetector::class.java)) return
        try {
            val processes = am.processesInErrorState
            if (processes != null) {
                for (info in processes) {
                    // Only entries whose condition is NOT_RESPONDING and whose uid matches this
                    // process's uid are handled, so other apps' errors are ignored.
                    if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && info.uid == appUid) {
                        val main = Looper.getMainLooper().thread
                        val stack = main.stackTrace
                        val json = JSONArray().apply {
                            for (element in stack) put(element.toString())
                        }.toString()
                        // Only a main-thread stack that changed since the last report is saved
                        if (json != lastStackTrace && AppUtils.isFacebookInvocation(main)) {
                            lastStackTrace = json
                            TextBinder.create(info.shortMsg, json).save()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(AnrDetector::class.java, e)
        }
    }
}
