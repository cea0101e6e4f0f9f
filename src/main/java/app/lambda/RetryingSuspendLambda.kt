/*
 * Races a TimedSuspendLambda, launched in the given scope, against source.c(). When c returns, the
 * timed job is cancelled and joined. If the job had already finished, the snapshot it stored is
 * followed by E.p_2 or E.n_2, depending on c's result. Otherwise a true result emits E.o_2(t) and
 * then E.p_2 of it. snapshot.b is cleared on every path.
 */
package app.lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RetryingSuspendLambda(
    private val source: C.l0_2,
    private val t: Long,
    private val sink: E.l,
    private val snapshot: B.a_2,
    private val delay: () -> Boolean,
) {
    private var kParam: Boolean = false

    suspend fun run(scope: CoroutineScope) {
        val launched = scope.launch {
            TimedSuspendLambda(
                source = delay,
                value = t,
                sink = sink,
                snapshot = snapshot,
            ).run()
        }
        kParam = source.c()
        // join waits until the cancelled job has ended, so snapshot.b can no longer change when it
        // is read below.
        launched.cancel(null)
        launched.join()
        if (!launched.isCancelled) {
            // The delayed job already emitted its snapshot; close it out
            val snapshot2 = snapshot.b
            if (snapshot2 != null) {
                sink.c(if (kParam) {
                    E.p_2(snapshot2)
                } else {
                    E.n_2(snapshot2)
                })
            }
            snapshot.b = null
            return
        }
        if (!kParam) {
            snapshot.b = null
            return
        }
        val snapshot3 = E.o_2(t)
        val released = E.p_2(snapshot3)
        sink.c(snapshot3)
        sink.c(released)
        snapshot.b = null
    }
}
