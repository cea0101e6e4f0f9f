/*
 * Stores value.a in t, then, only when owner.Q is true and owner.R is non-null, runs a
 * RetryingSuspendLambda inside coroutineScope, so run returns only after that work and its
 * launched child finish.
 */
package app.lambda

import kotlinx.coroutines.coroutineScope

class CollectSuspendLambda(
    private val owner: B.A_2,
) {
    private var t: Long = 0L

    suspend fun run(source: C.l0_2, value: p0.d_2) {
        this.t = value.a
        if (this.owner.Q) {
            val sink = owner.R
            if (sink != null) {
                coroutineScope {
                    RetryingSuspendLambda(
                        source = source,
                        t = this@CollectSuspendLambda.t,
                        sink = sink,
                        snapshot = owner.T,
                        delay = owner.U,
                    ).run(this)
                }
            }
        }
    }
}
