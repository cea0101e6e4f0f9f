/*
 * Two-argument lambda that uses kind to pick one of five drawing paths and feeds value into it.
 * Kinds 0 to 3 cast the first argument to X.o_2, parse the second as a number and drop it, and
 * call Header, Footer, Separator or Content with X.p_2.V(value or 1). Any other kind resolves
 * value through a.a_2.Y and passes that text to N2_2.b, unless a skip check holds. Every path
 * returns Unit.
 */
package app.deal.post

import Q.N2_2
import app.ui.screens.ScreenComposables
import app.ui.util.UiHelpers
import kotlin.jvm.internal.Lambda

class ComposableWrapper(
    @JvmField val value: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as X.o_2
                (p2 as Number).toInt()
                // value or 1 forces the lowest bit on: value 4 becomes 5, while 5 stays 5. All
                // four helper branches use the same form.
                UiHelpers.Header(X.p_2.V(value or 1), composer)
                return Unit
            }

            1 -> {
                val composer = p1 as X.o_2
                (p2 as Number).toInt()
                UiHelpers.Footer(X.p_2.V(value or 1), composer)
                return Unit
            }

            2 -> {
                val composer = p1 as X.o_2
                (p2 as Number).toInt()
                UiHelpers.Separator(X.p_2.V(value or 1), composer)
                return Unit
            }

            3 -> {
                val composer = p1 as X.o_2
                (p2 as Number).toInt()
                ScreenComposables.Content(X.p_2.V(value or 1), composer)
                return Unit
            }

            else -> {
                val composer = p1 as X.o_2
                // The mask 0xb keeps bits 0, 1 and 3. A second argument of 2 or 6 gives 2, so if
                // composer.B() is also true only composer.P() runs. An argument of 3 gives 3, and
                // the text is drawn.
                if ((p2 as Number).toInt() and 0xb == 2 && composer.B()) {
                    composer.P()
                } else {
                    // value is a string resource id here
                    N2_2.b(
                        a.a_2.Y(value, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
                return Unit
            }
        }
    }
}
