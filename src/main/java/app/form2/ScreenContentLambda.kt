/*
 * Composable content bodies chosen by kind. Kind 0 renders ActionTimestampParser's content, and
 * any other kind renders LayoutComposables.layout with ThreadPreviewType.innerContent. PRIMARY and
 * SECONDARY are the shared instances.
 */
package app.form2

import kotlin.jvm.internal.Lambda
import layouts.LayoutComposables
import androidx.compose.runtime.Composer
import app.db.converter.ActionTimestampParser

public class ScreenContentLambda(
    arity: Int,
    public val kind: Int,
) : Lambda<Unit>(arity), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when the masked changed bits equal 0b0010 and the
                // composer reports it may skip; otherwise it renders.
                if ((changed and 0b1011) != 0b0010 || !composer.isSkipping()) {
                    ActionTimestampParser.render(null, composer, 0, 1)
                } else composer.skipToGroupEnding()
            }
            else -> {
                if ((changed and 0b1011) != 0b0010 || !composer.isSkipping()) {
                    LayoutComposables.layout(null, false, false, false, false, false, ThreadPreviewType.innerContent, composer, 0b11 shl 19, 0b111111)
                } else composer.skipToGroupEnding()
            }
        }
    }
    companion object {
        @JvmField val PRIMARY: ScreenContentLambda = ScreenContentLambda(2, 0)
        @JvmField val SECONDARY: ScreenContentLambda = ScreenContentLambda(2, 1)
    }
}
