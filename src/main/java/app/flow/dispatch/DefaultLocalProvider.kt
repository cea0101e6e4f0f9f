/*
 * Fallback lambdas that throw IllegalStateException through error() whenever invoked, so a missing
 * formatter or image provider fails at first use.
 */
package app.flow.dispatch

object DefaultLocalProvider {
    val NoDateFormatter: () -> Nothing = {
        error("No DateFormatter provided by default")
    }
    val NoImageRequestProvider: () -> Nothing = {
        error("No ImageRequestProvider provided by default")
    }
}
