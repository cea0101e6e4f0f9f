/*
 * Stores the incoming value in the shared state and then launches a coroutine on scope that reads
 * that state back and animates toward it. The arity chosen at construction decides the path. Arity
 * 0 treats the value as a p0.d_2 and runs offsetAnimationCoroutine. Every other arity converts the
 * value to a Float and runs alphaAnimationCoroutine.
 */
package app.thread3

import A.e_2
import X.Q_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stores the new value in the state and launches an animation towards it.
 */
class AnimationCallback(
    private val scope: CoroutineScope,
    private val state: Q_2<Any?>,
    private val animatable: e_2,
    private val arity: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (arity) {
            0 -> {
                // If the value is not a p0.d_2, a ClassCastException is thrown here, before any
                // coroutine is launched.
                state.value = value as p0.d_2
                // Each call launches a new coroutine and does not cancel earlier ones, so quick
                // successive values can animate concurrently.
                scope.launch(
                    block = {
                        offsetAnimationCoroutine(
                            animatable,
                            state,
                        )
                    },
                )
            }
            else -> {
                // Any Number is accepted; for example, Int 1 is stored as 1.0f. A non-Number value
                // throws here.
                state.value = (value as Number).toFloat()
                scope.launch(
                    block = {
                        alphaAnimationCoroutine(
                            animatable,
                            state,
                        )
                    },
                )
            }
        }
    }
}
