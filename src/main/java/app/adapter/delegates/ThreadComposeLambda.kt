/*
 * A two-argument composable body whose branch is fixed by the constructor used. Kind 1 provides
 * the fragment's image request provider as a composition local and nests a kind-0 instance as its
 * content. Kind 0 draws ButtonComposables.ActionButton and passes it a ThreadDetailFactoryLambda
 * of kind 0, which restarts the view model's job.
 */
package app.adapter.delegates

import app.ui.CompositionLocals
import app.widgets.ButtonComposables
import kotlin.jvm.internal.Lambda

class ThreadComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    private val kind: Int
    private val modifier: k0.l
    private val fragment: ThreadDetailFragment

    constructor(modifier: k0.l, fragment: ThreadDetailFragment) : super(2) {
        kind = 0
        this.modifier = modifier
        this.fragment = fragment
    }

    constructor(fragment: ThreadDetailFragment, modifier: k0.l) : super(2) {
        kind = 1
        this.fragment = fragment
        this.modifier = modifier
    }

    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            val composer = p1 as X.o_2
            // Composes unless the changed flags masked with 11 equal 2 and the composer's check
            // also passes; in that case only the composer's other call runs.
            if (((p2 as Number).toInt() and 11) != 2 || !composer.B()) {
                ButtonComposables.ActionButton(
                    androidx.compose.foundation.layout.a_2.k(modifier, 8f, 8f, 8f, 4f),
                    ThreadDetailFactoryLambda(fragment, 0),
                    composer, 0, 0
                )
            } else {
                composer.P()
            }
            Unit
        }
        else -> {
            val composer = p1 as X.o_2
            if (((p2 as Number).toInt() and 11) != 2 || !composer.B()) {
                // The provided local wraps the content, so the nested kind-0 body and everything
                // below it see the fragment's provider.
                X.p_2.a(
                    CompositionLocals.LocalImageRequestProvider.a(fragment.imageRequestProvider),
                    f0.g_2.b(composer, 1360375207, ThreadComposeLambda(modifier, fragment)),
                    composer, 0x38
                )
            } else {
                composer.P()
            }
            Unit
        }
    }
}
