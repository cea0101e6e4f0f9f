/*
 * Five-argument factory that builds a TextItem from the text, a modifier, a max line count, a
 * color taken from the a field of q0.t_2, and a style. Texts of 14 or more characters get layout
 * padding with 6 and a style copy using E6.a_2.w(10). A 13-character text passes through
 * unchanged.
 */
package app.deal.post

import app.ui.text.TextItem
import kotlin.jvm.internal.Lambda

class TextItemFactory(arity: Int) :
    Lambda<Any?>(arity), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        val text = p1 as String
        var modifier = p2 as k0.l
        val maxLines = (p3 as Number).toInt()
        val color = (p4 as q0.t_2).a
        var style = p5 as N0.y_2
        // Long texts use a smaller font
        if (text.length >= 14) {
            // The result of this padding call replaces the modifier passed on.
            modifier = androidx.compose.foundation.layout.a_2.j(modifier, 0.0F, 6, 1)
            style = N0.y_2.a(style, 0L, E6.a_2.w(10), null, null, 0L, 0L, null, null, 16777213)
        }

        return TextItem(text, modifier, maxLines, color, style)
    }

    companion object {
        /**
         * INSTANCE is built with arity 5, matching the five parameters of invoke.
         */
        @JvmField
        val INSTANCE: TextItemFactory = TextItemFactory(5)
    }
}
