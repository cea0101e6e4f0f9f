package app.network

import app.account.session.UserActivityCounterStore
import app.analytics.CounterType
import app.flow2.CoroutineDispatcherProvider
import app.logging.LogCategory
import app.preferences.entity.UserActivityCounter
import app.threaddetail2.Logger
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The OkHttp side of the unread counters: each answer's "Pepper-Unseen-Activity-Count",
 * "Pepper-Unseen-Message-Count" and "Pepper-Unread-Lorlaza-Newsletter-Count" headers are stored in
 * the user activity counters (the same headers UnseenCountersHeaderReader reads for the legacy
 * client). The counts are written on the I/O dispatcher of [externalScope], off the call's thread.
 */
class UnreadNotificationInterceptor(
    private val userActivityCountersLocalDataStore: UserActivityCounterStore,
    private val externalScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val getTorveRaSubscriptionStateUseCaseProvider: Provider<*>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        externalScope.launch(dispatcherProvider.io) {
            runUnreadCounts(this@UnreadNotificationInterceptor, response)
        }
        return response
    }

    fun readUnseenActivityCount(response: Response) =
        readCounter(response, "Pepper-Unseen-Activity-Count", CounterType.UNSEEN_ACTIVITIES)

    fun readUnseenMessageCount(response: Response) =
        readCounter(response, "Pepper-Unseen-Message-Count", CounterType.UNSEEN_MESSAGES)

    fun readUnreadNewsletterCount(response: Response) =
        readCounter(response, "Pepper-Unread-Lorlaza-Newsletter-Count", CounterType.UNREAD_LORLAZA_NEWSLETTERS)

    /** A missing, "null" or non-numeric header leaves the stored count as it is. */
    private fun readCounter(response: Response, header: String, type: CounterType) {
        val count = response.header(header)?.takeIf { it != "null" }?.toIntOrNull() ?: return
        Logger.log(LogCategory.PEPPER_COUNTERS, "UnreadNotificationInterceptor", "<-- header = $header = $count")
        userActivityCountersLocalDataStore.userActivityCounterDao.insertCounter(UserActivityCounter(type, count))
    }
}
