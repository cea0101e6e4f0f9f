/*
 * Waits B.D_2.a first only if source returns true, then emits E.o_2(value) to sink and records it
 * in snapshot.b for the racing caller.
 */
package app.lambda

import kotlinx.coroutines.delay

class TimedSuspendLambda(
    private val source: () -> Boolean,
    private val value: Long,
    private val sink: E.l,
    private val snapshot: B.a_2,
) {
    suspend fun run() {
        if (source()) {
            delay(B.D_2.a)
        }
        val snapshot2 = E.o_2(value)
        sink.c(snapshot2)
        snapshot.b = snapshot2
    }
}
