/*
 * Does attach or detach work for a view, with the behaviour chosen by kind. Kind 0 acts on attach:
 * it creates a value from the view and its lifecycle owner, stores it in the target ObjectRef,
 * then unregisters itself. Kind 1 acts only on detach, unregistering itself and calling w() on the
 * target. Any other kind acts only on attach, using the fragment state.
 */
package app.form

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class ViewAttachListener : View.OnAttachStateChangeListener {
    val kind: Int
    val view: Any
    val target: Any?

    constructor(kind: Int, view: View, target: Any?) {
        this.kind = kind
        this.view = view
        this.target = target
    }

    /**
     * Always builds the kind 2 variant, keeping the fragment state in view and the b2.E_2 in
     * target.
     */
    constructor(target: b2.E_2, fragmentState: androidx.fragment.app.e_2) {
        kind = 2
        this.target = target
        view = fragmentState
    }

    private fun onAttachedNoOp(v: View) {}

    private fun onDetachedNoOp(v: View) {}

    private fun onViewNoOp(v: View) {}

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
                val composeView = view as G0.a_2
                val lifecycleOwner =
                    androidx.lifecycle.o0_2.i(composeView) ?: error("View tree for $composeView has no ViewTreeLifecycleOwner")
                val recomposer = G0.I_2.o(composeView, lifecycleOwner.S())
                @Suppress("UNCHECKED_CAST")
                val resetCurrentPagerState =
                    target as Ref.ObjectRef<Any?>
                resetCurrentPagerState.element = recomposer
                composeView.removeOnAttachStateChangeListener(this)
            }
            1 -> Unit
            else -> {
                val fragment = view as androidx.fragment.app.e_2
                val navController = fragment.c
                fragment.k()
                b2.m_2.i(navController.i0.parent as ViewGroup, (target as b2.E_2).a).h()
            }
        }
    }
    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> Unit
            1 -> {
                (view as View).removeOnAttachStateChangeListener(this)
                val download =
                    target as X.j0_2
                download.w()
            }
            else -> Unit
        }
    }
}
