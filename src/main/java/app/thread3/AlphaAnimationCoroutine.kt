/*
 * Converts the numeric value held in alphaState to a Float and passes it to animAlpha.c.
 */
package app.thread3

import A.e_2
import X.Q_2

suspend fun alphaAnimationCoroutine(animAlpha: e_2, alphaState: Q_2<Any?>) {
    val alphaValue: Float =
        (alphaState.value as Number).toFloat()
    animAlpha.c(
        alphaValue,
        null, null, 14,
    )
}
