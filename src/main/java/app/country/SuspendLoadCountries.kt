/*
 * Suspends to fetch country data from the ThreadPair's client, cast to ApiClient, so any other
 * client type throws ClassCastException.
 */
package app.country

import app.image.keys.ApiClient
import kotlinx.coroutines.CoroutineScope

internal suspend fun SuspendLoadCountries(source: ThreadPair, scope: CoroutineScope): Any? =
    (source.client as ApiClient).fetch()
