/*
 * Creates an ImageRepository around an Executor taken from a component container, with a qualifier
 * annotation choosing which Executor binding to request. The id fixed at construction picks the
 * qualifier each time create runs: 0 uses ChipMarkerA, 1 uses ChipMarkerC, 2 uses ChipMarkerB, and
 * anything else uses ChipMarkerD.
 */
package app.executor

import annotation.ChipMarkerA
import annotation.ChipMarkerB
import annotation.ChipMarkerC
import annotation.ChipMarkerD
import com.google.firebase.components.ComponentContainer as MultiRoleHolder
import coroutines.ImageRepository
import registrar.ComponentRegistrar
import registrar.Qualified
import java.util.concurrent.Executor

class ExecutorFactory(
    val id: Int) : ComponentRegistrar
{
    override fun create(container: MultiRoleHolder): Any
    {
        // The container result is cast to Executor, so a binding of another type fails here with
        // ClassCastException.
        return when (id)
        {
            0 ->
            {
                ImageRepository(container.getRequired(
                    Qualified(ChipMarkerA::class.java,
                        Executor::class.java)) as Executor)
            }

            1 ->
            {
                ImageRepository(container.getRequired(
                    Qualified(ChipMarkerC::class.java,
                        Executor::class.java)) as Executor)
            }

            2 ->
            {
                ImageRepository(container.getRequired(
                    Qualified(ChipMarkerB::class.java,
                        Executor::class.java)) as Executor)
            }

            else ->
            {
                // Every id other than 0, 1 or 2, negatives included, lands here; QUALIFIER_D
                // passes 3.
                ImageRepository(container.getRequired(
                    Qualified(ChipMarkerD::class.java,
                        Executor::class.java)) as Executor)
            }
        }
    }

    companion object
    {
        val QUALIFIER_A = ExecutorFactory(0)
        val QUALIFIER_B = ExecutorFactory(1)
        val QUALIFIER_C = ExecutorFactory(2)
        val QUALIFIER_D = ExecutorFactory(3)
    }
}
