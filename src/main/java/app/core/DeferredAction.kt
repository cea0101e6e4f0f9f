/*
 * Packs one of five deferred actions into a single no-argument function, with kind choosing how
 * the four untyped slots are cast and used on invoke. The two secondary constructors fill the
 * slots in the order that kinds 3 and 0 expect, and the other kinds rely on the primary
 * constructor. Only kind 2 returns a real value, a new PanelModel. Every other kind performs its
 * side effect and returns Unit.
 */
package app.core

import android.util.Log
import android.view.ViewGroup
import app.content.DispatchingAction
import app.dispatch.ActionDispatcher
import app.dispatch.ActionHolder
import app.effects.ContentLambda
import app.events.TargetState
import app.layout.LayoutConfig
import app.layout.LayoutSpec
import app.requests.RequestHandler
import app.transitions.TransitionState
import app.widgets.PanelModel
import app.widgets.PanelSpec
import java.util.Objects
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeferredAction(
    val extra: Any?,
    val payload: Any?,
    val holder: Any?,
    val ref: Any?,
    val kind: Int,
) : Function0<Any> {

    /**
     * Stores tag in extra, transition in payload and container in holder, which matches the casts
     * made in kind 3.
     */
    constructor(transition: TransitionState, container: ViewGroup, tag: Any?, ref: Ref.ObjectRef<*>) :
        this(tag, transition, container, ref, 3)

    constructor(first: Number, wrapper: FlowWrapper, second: Number, key: CacheKey) :
        this(first, second, wrapper, key, 0)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val wrapper = holder as FlowWrapper
                // Rebuilds only when either value differs by equals. For example, invoking twice
                // with the same first and second rebuilds on the first call and leaves the job and
                // flags untouched on the second.
                if (extra != wrapper.first || payload != wrapper.second) {
                    wrapper.first = extra
                    wrapper.second = payload
                    wrapper.job = ListMapper(
                        ref as CacheKey,
                        wrapper.scope,
                        extra,
                        payload,
                        null
                    )
                    wrapper.state.current.value = true
                    wrapper.loading = false
                    wrapper.dirty = true
                }
                return Unit
            }
            1 -> {
                val retry = holder as (Any?) -> Unit
                val callback = ref as RequestHandler
                val result = payload as TargetState
                val scope = extra as CoroutineScope
                // Launches without waiting, then falls through to the shared return of Unit.
                scope.launch(block = ContentLambda(
                    result,
                    retry,
                    callback,
                    null
                ))
            }
            2 -> return PanelModel(extra as PanelSpec, payload as LayoutSpec, holder as (Any?) -> Unit, ref as (Any?) -> Unit)
            3 -> {
                val transition = payload as TransitionState
                val container = holder as ViewGroup
                val tag = extra
                transition.controller = transition.support.begin(container, tag)
                // A null controller ends the action with an exception before the caller's ref is
                // assigned.
                if (transition.controller == null) {
                    throw IllegalStateException("Unable to start transition $tag for container $container.")
                }
                (ref as Ref.ObjectRef<Any?>).element = DispatchingAction(16, transition, container)
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(transition.source)
                    Objects.toString(transition.target)
                }
            }
            else -> (extra as ActionDispatcher).dispatch(payload as () -> Unit, holder as ActionHolder, ref as LayoutConfig)
        }
        // Reached by kinds 1 and 3 and by every kind outside 0 to 3, because kinds 0 and 2 return
        // earlier.
        return Unit
    }
}
