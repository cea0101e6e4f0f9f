/*
 * Builds a coroutine dispatcher over one of four qualified executors taken from a component
 * container. The companion's four shared instances fix the kind, and create looks up the executor
 * when the container asks for it.
 */
package app.threading

import annotation.ChipMarkerA
import annotation.ChipMarkerB
import annotation.ChipMarkerC
import annotation.ChipMarkerD
import com.google.firebase.components.ComponentContainer as MultiRoleHolder
import coroutines.ExecutorDispatcher
import java.util.concurrent.Executor
import components.ComponentFactory
import components.Qualified

// Wraps the executor registered under the qualifier chosen by kind in a dispatcher.
class ExecutorProvider(val kind: Int): ComponentFactory {
    override fun create(container: MultiRoleHolder): Any {
        // Kinds do not map in letter order: 0 goes to ChipMarkerA, 1 to ChipMarkerC, 2 to
        // ChipMarkerB, and any other value to ChipMarkerD.
        return when (kind) {
            0 -> run {
                val dependency = container.getRequired(Qualified(ChipMarkerA::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(dependency)
            }
            1 -> run {
                val dependency = container.getRequired(Qualified(ChipMarkerC::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(dependency)
            }
            2 -> run {
                val dependency = container.getRequired(Qualified(ChipMarkerB::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(dependency)
            }
            else -> run {
                val dependency = container.getRequired(Qualified(ChipMarkerD::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(dependency)
            }
        }
    }


    companion object {
        val FIRST = ExecutorProvider(0)
        val SECOND = ExecutorProvider(1)
        val THIRD = ExecutorProvider(2)
        /**
         * Kind 3 has no branch of its own and falls to else, as would any value outside 0 to 2.
         */
        val FOURTH = ExecutorProvider(3)
    }
}
