/*
 * Composable content that provides a style value as ContentLocals.localStyle and runs the wrapped
 * content under it, or skips its group when allowed. Both mode branches run identical code.
 */
package app.content

import app.style.StyleValue
import app.ui.support.SharedHelpers
import app.ui.support.UiComposer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class IconLambda(
    val icon: StyleValue,
    val content: Function2<*, *, *>,
    val mode: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (mode == 0) {
            val composer = p1 as UiComposer
            // The group is skipped only when the changed flags masked with 0xb equal 2 and the
            // composer reports that it is skipping; otherwise the local is provided and the
            // content runs.
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                composer.skipGroup()
            } else {
                SharedHelpers.provideLocal(
                    ContentLocals.localStyle.provides(icon),
                    content,
                    composer,
                    0
                )
            }
        } else {
            val composer = p1 as UiComposer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                composer.skipGroup()
            } else {
                SharedHelpers.provideLocal(
                    ContentLocals.localStyle.provides(icon),
                    content,
                    composer,
                    0
                )
            }
        }
        return Unit
    }
}
