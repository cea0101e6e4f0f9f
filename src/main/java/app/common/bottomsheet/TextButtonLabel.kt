/*
 * Draws an uppercased label inside a confirmation sheet's button, in the theme's accent colour and
 * the button text style. It is invoked with a scope, a composer and flags, all untyped, and casts
 * the last two itself.
 */
package app.common.bottomsheet

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import com.tippingcanoe.hukd.R
import app.compose.widgets.ComposeSupport
import java.util.Locale
import kotlin.jvm.internal.Lambda
import app.comment.model.ConfirmationBottomSheetDisplayModel
import theme.AppColors
import theme.ContextAppColors
import themesupport.ThemeSupport

class TextButtonLabel(
    val state: ConfirmationBottomSheetDisplayModel,
    val kind: Int,
) : Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {

    override fun invoke(scope: Any, composer: Any, changed: Any) {
        val c = composer as Composer
        val flags = (changed as Number).toInt()
        // Skips when flags masked with 0x51 give 0x10 and the composer is skipping: flags 0x10
        // skip, while 0x11 redraws.
        if (flags and 0x51 == 0x10 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        // Kind 0 labels the confirm button, any other kind the cancel button.
        val text = when (kind) {
            0 -> state.confirmButtonDisplayModel
            else -> state.cancelButtonDisplayModel
        }
        c.startReplaceableGroup(-493328921)
        // Wrapping the themed context in provides and reading value returns the wrapper itself.
        // Nothing is provided to child composables; the wrapper only feeds the colour lookup
        // below.
        val themedContext = (LocalContext provides ContextThemeWrapper(c.consume(LocalContext), R.style.Theme_Pepper))
            .value as Context
        val colors: AppColors = ContextAppColors(themedContext, ThemeSupport.isDarkTheme(c))
        c.endReplaceableGroup()
        // Locale.ROOT keeps the uppercase conversion the same whatever the device locale is.
        val label = ComposeSupport.referralLeftText(text.title, c).uppercase(Locale.ROOT)
        val style = c.consume(LocalTypography).button
        Text(label, null, colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, c, 0, 0, 65530)
    }
}
