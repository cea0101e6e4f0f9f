/*
 * Rewraps the p0.d_2 held in offsetState and passes it to animOffset.c.
 */
package app.thread3

import A.e_2
import X.Q_2

suspend fun offsetAnimationCoroutine(animOffset: e_2, offsetState: Q_2<Any?>) {
    val offsetValue: Long =
        (offsetState.value as p0.d_2).a
    animOffset.c(
        p0.d_2(offsetValue),
        null, null, 14,
    )
}
