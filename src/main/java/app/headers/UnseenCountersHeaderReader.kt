/*
 * Reads three counter headers from each response and stores each one as a UserActivityCounter
 * through the shared preferences DAO. It also builds the request headers that ask the server for
 * those counters and that send the device hardware id. Any mode other than 1 asks for all three
 * counters, while mode 1 asks only for the newsletter count. The hardware id is looked up once, at
 * construction.
 */
package app.headers

import reporting.ErrorReporter
import android.content.Context
import android.text.TextUtils
import app.api.HttpHeader
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.apps.android.app.PepperApplication
import device.HardwareIds
import java.net.HttpURLConnection
import app.preferences.entity.UserActivityCounter
import app.analytics.CounterType
import network.RequestInterceptor

class UnseenCountersHeaderReader(context: Context, val mode:Int) : RequestInterceptor() {

    /**
     * If the lookup throws, the error is reported and the value becomes null, so hardwareIdHeader
     * returns null instead of failing.
     */
    val hardwareId: String? = try {
        HardwareIds.from(context.contentResolver)
    } catch (e: Exception) {
        ErrorReporter.report(e)
        null
    }

    override fun readHeaders(connection: HttpURLConnection) {
        // = = = UnseenActivityCount = = =
        var headerValue = connection.getHeaderField("Pepper-Unseen-Activity-Count")
        // Each of the three blocks treats an empty value or the literal "null" as absent and
        // writes no counter for that type.
        if (TextUtils.isEmpty(headerValue).not() && "null" != headerValue) {
            Logger.log(LogCategory.PEPPER_COUNTERS, "PepperIncludeCountersHR", "<-- header = Pepper-Unseen-Activity-Count = " + headerValue)
            val unseenActivityCount = headerValue!!.toInt()
            PepperApplication.preferencesStatic.userActivityCounterDao().insertCounter(UserActivityCounter(CounterType.UNSEEN_ACTIVITIES, unseenActivityCount))
        }
        // = = = UnseenMessageCount = = =
        headerValue = connection.getHeaderField("Pepper-Unseen-Message-Count")
        if (TextUtils.isEmpty(headerValue).not() && "null" != headerValue) {
            Logger.log(LogCategory.PEPPER_COUNTERS, "PepperIncludeCountersHR", "<-- header = Pepper-Unseen-Message-Count = " + headerValue)
            val unseenMessagesCount = headerValue!!.toInt()
            PepperApplication.preferencesStatic.userActivityCounterDao().insertCounter(UserActivityCounter(CounterType.UNSEEN_MESSAGES, unseenMessagesCount))
        }
        // = = = NewslettersCount = = =
        headerValue = connection.getHeaderField("Pepper-Unread-Lorlaza-Newsletter-Count")
        if (TextUtils.isEmpty(headerValue).not() && "null" != headerValue) {
            Logger.log(LogCategory.PEPPER_COUNTERS, "PepperIncludeCountersHR", "<-- header = Pepper-Unread-Lorlaza-Newsletter-Count = " + headerValue)
            val unseenNewslettersCount = headerValue!!.toInt()
            PepperApplication.preferencesStatic.userActivityCounterDao().insertCounter(UserActivityCounter(CounterType.UNREAD_LORLAZA_NEWSLETTERS, unseenNewslettersCount))
        }
    }

    val includeCountersHeader: HttpHeader
    get() {
        // The comma-separated names match the counters that readHeaders reads back, and mode 1
        // narrows the request to the newsletter count alone.
        if(mode!=1) return HttpHeader("Pepper-Include-Counters", "unseen_activities,unseen_messages,unread_lorlaza_newsletters")
        else return HttpHeader("Pepper-Include-Counters", "unread_lorlaza_newsletters")
    }

    val hardwareIdHeader: HttpHeader?
    get() {
        val hid = hardwareId
        // A null or empty id produces no header at all, so callers get null.
        return if (TextUtils.isEmpty(hid)) null else HttpHeader("Pepper-Hardware-Id", hid!!)
    }

}
