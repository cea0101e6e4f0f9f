/*
 * A one-argument callback whose kind chooses its effect. Kinds 0, 2 and 4 cast the argument to
 * KeyEvent2 and set the property "grid", "warning" or "gallery" on it. Kind 1 ignores the argument
 * and returns a line-spanning ItemSpan, and kind 3 does nothing. The companion holds one shared
 * instance per kind.
 */
package app.deal.post

import H.ItemSpan
import H.ItemSpanScope
import H.ItemSpans
import L0.KeyEvent2
import L0.KeyPropertyList

class SemanticsLambda(private val kind: Int) : (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                KeyPropertyList.setProperty(obj as KeyEvent2, "grid")
                return Unit
            }
            // The span is built from ItemSpanScope.LINE_SPAN, and the argument is not used.
            1 -> return ItemSpan(ItemSpans.pack(ItemSpanScope.LINE_SPAN))
            2 -> {
                KeyPropertyList.setProperty(obj as KeyEvent2, "warning")
                return Unit
            }
            3 -> return Unit
            else -> {
                KeyPropertyList.setProperty(obj as KeyEvent2, "gallery")
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val gridSemantics = SemanticsLambda(0)

        @JvmField
        val itemSpan = SemanticsLambda(1)

        @JvmField
        val warningSemantics = SemanticsLambda(2)

        @JvmField
        val ignoreCallback = SemanticsLambda(3)

        @JvmField
        val gallerySemantics = SemanticsLambda(4)
    }
}
