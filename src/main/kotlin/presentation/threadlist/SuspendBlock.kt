package presentation.threadlist

import app.paging2.Loadable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8 merge of flow collectors built as `SuspendBlock(state, block, loader, offset)`, [offset] naming the kind
 * (app.threaddetail's collect block builds kind 1 with the outer collector as [state] and its first-element flag as
 * [block]). Each value goes on to [state], the target collector; a [Loadable] goes through [handleState]. The Java
 * resume frames re-enter these as `emit(null, this)` (app.reorder) and `handleState(null, this)`
 * (presentation.threadlist, app.threaddetail). Kinds 12 and 13 stand inline in SearchTaskLauncher and DetailsCollector.
 */
class SuspendBlock(
    @JvmField val state: Any?,
    @JvmField val block: Any?,
    @JvmField val loader: Any?,
    @JvmField val offset: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is Loadable) handleState(value) else target().emit(value)
    }

    /** Hands [loadable] on to the target; once it has, the first element is no longer to come. */
    suspend fun handleState(loadable: Loadable?) {
        target().emit(loadable)
        (block as? Ref.BooleanRef)?.element = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun target() = state as FlowCollector<Any?>
}
