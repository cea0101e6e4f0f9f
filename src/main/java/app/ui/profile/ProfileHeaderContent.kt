/*
 * Supplies one of two content blocks. Kind 0 shows an authenticate button, and any other kind
 * shows an unknown-error text above a retry button, with both buttons calling the captured
 * onClick. Each block first checks whether the composer may skip it and, if so, calls
 * skipToGroupEnd without emitting anything.
 */
package app.ui.profile

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.comment.model.ComponentType
import app.common.ui.stringResource
import app.compose.widgets.ComposeSupport
import app.theme.AppColors
import app.theme.ContextAppColors
import app.theme.ThemeSupport
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda

class ProfileHeaderContent(
    val onClick: () -> Unit,
    val kind: Int
) : Lambda<Unit>(3), Function3<F.y_2, Composer, Int, Unit> {

    override fun invoke(scope: F.y_2, composer: Composer, changed: Int) {
        // Only 0 selects the authenticate button. Every other kind, negative ones included, shows
        // the error block.
        when (kind) {
            0 -> {
                // Skips only when changed ANDed with 81 is exactly 16 and the composer is
                // skipping. For example, 18 gives 16 and can skip, while 17 gives 17 and always
                // renders.
                val skipping = ((changed and 81) == 16) && composer.skipping
                if (!skipping) {
                    ComposeSupport.button(
                        ComponentType.COLORED,
                        stringResource(R.string.authenticate_button, composer),
                        contentPadding = Modifier.padding(top = 4.dp),
                        enabled = false,
                        onClick = onClick,
                        rootView = composer,
                        changed = 390,
                        defaultsChanged = 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val skipping = ((changed and 81) == 16) && composer.skipping
                if (!skipping) {
                    // The error text and the retry button below share the same 4 dp top padding.
                    val text = stringResource(R.string.empty_unknown_error, composer)
                    val textModifier = Modifier.padding(top = 4.dp)
                    composer.startReplaceGroup(-493328921)
                    val localContext = LocalContext
                    // Colors are read from a ContextThemeWrapper around the current LocalContext
                    // with Theme_Pepper applied, plus ThemeSupport.currentTheme.
                    // `provides(...).value` only yields that wrapper and installs no
                    // CompositionLocal, and the read sits in its own replace group.
                    val colors: AppColors = ContextAppColors(
                        (localContext provides ContextThemeWrapper(
                            composer.consume(localContext) as Context, R.style.Theme_Pepper)).value,
                        ThemeSupport.currentTheme(composer)
                    )
                    composer.endReplaceGroup()
                    val fontSize = E6.a_2.w(20)
                    val fontWeight = S0.y_2.O
                    Q.N2_2.b(
                        text, textModifier, colors.textColor, fontSize, null, fontWeight, null, 0L, null, null,
                        0L, 2, false, 1, 0, null, null, composer, 199728, 3120, 120784
                    )
                    // The retry button calls the same onClick as kind 0's button, so the caller
                    // decides what retry does.
                    ComposeSupport.button(
                        ComponentType.COLORED,
                        stringResource(R.string.empty_button_retry, composer),
                        contentPadding = Modifier.padding(top = 4.dp),
                        enabled = false,
                        onClick = onClick,
                        rootView = composer,
                        changed = 390,
                        defaultsChanged = 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
