/*
 * Two-argument lambda that casts its first argument to X.o_2, parses and ignores the second, and
 * passes content with X.p_2.V(changedFlags or 1) to ColumnHeader when kind is 0, or to
 * ColumnFooter for any other kind.
 */
package app.deal.post

import app.ui.util.UiHelpers
import kotlin.jvm.internal.Lambda

class ContentSlot(
    @JvmField val content: F.w_2,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val composer = p1 as X.o_2
        (p2 as Number).toInt()
        when (kind) {
            0 -> {
                val flags = X.p_2.V(changedFlags or 1)
                UiHelpers.ColumnHeader(content, composer, flags)
                return Unit
            }

            else -> {
                val flags = X.p_2.V(changedFlags or 1)
                UiHelpers.ColumnFooter(content, composer, flags)
                return Unit
            }
        }
    }
}
