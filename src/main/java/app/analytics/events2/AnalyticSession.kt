/*
 * Immutable analytics session record holding a uuid string, last activity time in milliseconds and
 * tracking-pixel event count.
 */
package app.analytics.events2

data class AnalyticSession(val uuid: String, val lastActivityInMilliseconds: Long, val trackingPixelEventCount: Int)
