/*
 * Zero-argument function over a Controller. Kind 0 returns the longest duration in nanoseconds
 * among the controller's own animations and its children's totals, and any other kind reports
 * whether both the current and target states are PostExit.
 */
package app.core

import z.ExitState
import kotlin.jvm.internal.Lambda

class MaxDurationLambda(
    @JvmField val controller: Controller,
    @JvmField val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val controller = this.controller
                val animations = controller.animations
                val size = animations.size
                var index = 0
                var maxDuration = 0L
                // Starts from 0, so with no animations or children the result is 0.
                for (i in 0 until size) {
                    maxDuration = Math.max(maxDuration, (animations.get(i) as TransitionAnimation).animation().durationNanos)
                }
                val children = controller.children
                val childCount = children.size
                while (index < childCount) {
                    maxDuration = Math.max(
                        maxDuration,
                        ((children.get(index) as Controller).totalDurationNanos.value as Number).toLong()
                    )
                    index++
                }
                return maxDuration
            }
            else -> {
                val controller = this.controller
                val current = controller.currentState()
                val postExit = ExitState.PostExit
                // Compares by identity against the single ExitState.PostExit object.
                return current === postExit && controller.targetState.value === postExit
            }
        }
    }
}
