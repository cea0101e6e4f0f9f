/*
 * A no-argument callback on the fragment: kind 0 restarts the view model's job, and any other kind
 * returns the fragment's view model factory.
 */
package app.adapter.delegates

import kotlin.jvm.internal.Lambda

class ThreadDetailFactoryLambda(
    private val owner: ThreadDetailFragment,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            owner.viewModelDelegate.value.restartJob()
            Unit
        }
        else -> owner.viewModelFactory
    }
}
