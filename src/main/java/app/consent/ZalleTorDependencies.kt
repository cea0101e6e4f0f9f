/*
 * Groups the event tracker, an outer coroutine scope and a dispatcher provider, passed together to
 * GdprChoicesSaveJob.
 */
package app.consent

import app.flow2.CoroutineDispatcherProvider
import app.tracking.EventTracker
import kotlinx.coroutines.CoroutineScope

class ZalleTorDependencies(
    @JvmField val pepperAnalyticsDispatcher: EventTracker,
    val externalScope: CoroutineScope,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
)
