/*
 * A two-argument composable lambda bound to a SelectDisplayModel that draws either the model's
 * error text or its label, chosen by kind. Both kinds take the Composer from the first argument
 * and skip when the changed value masked with 0xb equals 2 and the composer can skip.
 */
package app.compose.lambdas

import android.content.Context
import android.view.ContextThemeWrapper
import display.model.SelectDisplayModel
import app.ui.components.FormComponents
import app.ui.theme.ContextThemeColors
import theme.ThemeColors
import app.compose.widgets.ComposeSupport
import com.pelnono.presentation.submissionform.model.TextFieldType
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.material3.Text

class TextFieldContent(
    val state: SelectDisplayModel,
    val kind: Int
) : Lambda<Any>(2), (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.kind) {
            // Error text in the theme's error colour, if any
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val errorText = this.state.errorText
                    // A null errorText draws nothing.
                    if (errorText != null) {
                        val s = ComposeSupport.asString(errorText, composer)
                        // The error colour is resolved on each composition from a
                        // ContextThemeColors built on the local context wrapped with
                        // R.style.Theme_Pepper. TitleContent and SubmissionFormContent use the
                        // same group key for the same block.
                        composer.startReplaceableGroup(-493328921)
                        val localContext: ProvidableCompositionLocal<Context> = LocalContext
                        val colors: ThemeColors = ContextThemeColors(
                            localContext.a(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                            M3.i.u(composer)
                        )
                        composer.endReplaceableGroup()
                        Text(s, null, colors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066)
                    }
                }
                return Unit
            }
            // Field label
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val model = this.state
                    // The label text is resolved through ComposeSupport.asString. mandatory comes
                    // from the model, and the type is always TextFieldType.TEXT.
                    val s = ComposeSupport.asString(model.label, composer)
                    val type = TextFieldType.TEXT
                    // Every kind other than 0 takes this branch.
                    FormComponents.FieldLabel(s, model.mandatory, type, null, composer, 384, 8)
                }
                return Unit
            }
        }
    }
}
