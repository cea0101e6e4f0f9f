/*
 * Adapts FlowState.check to Predicate. It reads the shared reference's element only when test
 * runs, and passes it with the fixed mode.
 */
package player

import kotlin.jvm.internal.Ref
import userRepository.Predicate

class FlagCheck(
    private val owner: FlowState,
    private val ref: Ref.ObjectRef<*>,
    private val mode: Int,
) : Predicate {

    override fun test(): Boolean {
        val flagState = ref.element as FlowItem
        return owner.check(flagState, mode)
    }
}
