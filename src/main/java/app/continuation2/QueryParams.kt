/*
 * Sentinel that asks for a transmission carrying these query parameters and screen name.
 */
package app.continuation2

import java.util.HashMap

data class QueryParams(
    val queryParameters: HashMap<String?, String?>,
    val ocularContextScreenName: String = "settings_app_notifications",
) : Sentinel
