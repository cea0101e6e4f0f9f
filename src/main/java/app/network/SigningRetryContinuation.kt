/*
 * Reads three unread counts from one response, in order: activities, messages, then newsletters.
 */
package app.network

import okhttp3.Response

suspend fun runUnreadCounts(interceptor: UnreadNotificationInterceptor, response: Response) {
    interceptor.readUnseenActivityCount(response)
    interceptor.readUnseenMessageCount(response)
    interceptor.readUnreadNewsletterCount(response)
}
