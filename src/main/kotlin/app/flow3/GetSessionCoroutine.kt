package app.flow3

import app.analytics.events2.AnalyticSession
import app.paging2.AbstractTask
import app.paging2.Success

/**
 * The analytics session last read from storage (null before the first read or when none is
 * stored), as a Success.
 */
suspend fun StateHolder.getSession(): AbstractTask = Success(stateFlow.value as AnalyticSession?)
