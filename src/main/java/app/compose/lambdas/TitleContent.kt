/*
 * A two-argument composable lambda over an optional FormattedText that draws it as Text: kind 0
 * uses the default colour, and any other kind uses the theme's error colour and draws only when
 * the text is non-null. SubmissionFormContent uses kind 0 for the placeholder and kind 1 for the
 * supporting text.
 */
package app.compose.lambdas

import android.content.Context
import android.view.ContextThemeWrapper
import app.display.FormattedText
import app.ui.theme.ContextThemeColors
import theme.ThemeColors
import app.compose.widgets.ComposeSupport
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.material3.Text

class TitleContent(
    val content: FormattedText?,
    val kind: Int
) : Lambda<Any>(2), (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.kind) {
            // Plain text
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other branch, this one has no null check, so a null content is
                    // passed straight to ComposeSupport.asString.
                    Text(ComposeSupport.asString(this.content, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            // Text in the theme's error colour, only when there is text
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = this.content
                    // A null content draws nothing.
                    if (text != null) {
                        val s = ComposeSupport.asString(text, composer)
                        // The colour is resolved as in TextFieldContent, from the local context
                        // wrapped with R.style.Theme_Pepper, under the same group key.
                        composer.startReplaceableGroup(-493328921)
                        val localContext: ProvidableCompositionLocal<Context> = LocalContext
                        val colors: ThemeColors = ContextThemeColors(
                            localContext.a(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                            M3.i.u(composer)
                        )
                        composer.endReplaceableGroup()
                        // This call differs from kind 0's only in the colour and the final
                        // argument.
                        Text(s, null, colors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066)
                    }
                }
                return Unit
            }
        }
    }
}
