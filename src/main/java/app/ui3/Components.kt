/*
 * Three composables wrap renderers from other packages, and each passes its modifier through the
 * same d_2.b call with IconSize and 1. ActionButton fixes the colored style. ActionBar forwards
 * Material's outlined button defaults. TitleText draws clickable link text whose default color
 * comes from a themed palette. No state is kept here, and each call only forwards its arguments.
 */
package app.ui3

import android.view.ContextThemeWrapper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import app.compose.widgets.renderLinkText
import app.compose.widgets.renderStyledButtonWithFont
import app.gallery.SelectionField
import app.palette.ContextColorPalette
import app.theme.currentThemeVariant
import com.tippingcanoe.hukd.R

/**
 * Shared by all three wrappers as the second argument to d_2.b.
 */
val IconSize = 40f

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: u0.f_2? = null,
    alignment: Alignment = Alignment.END,
    secondaryText: String? = null,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Always renders with ComponentType.COLORED and passes false for the unnamed flag, so callers
    // can change neither.
    renderStyledButtonWithFont(
        ComponentType.COLORED,
        text,
        d_2.b(modifier, IconSize, 1),
        icon,
        alignment,
        false,
        secondaryText,
        selected,
        enabled,
        onClick,
    )
}

/**
 * Defaults match Material's outlined button, and the remembered interaction source keeps one
 * instance across recompositions.
 */
@Composable
fun ActionBar(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke = ButtonDefaults.outlinedBorder,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    SelectionField(
        onClick,
        d_2.b(modifier, IconSize, 1),
        enabled,
        interactionSource,
        elevation,
        shape,
        border,
        colors,
        contentPadding,
        content,
    )
}

/**
 * When contentColor is omitted, it is recomputed on each composition from the current context and
 * currentThemeVariant().
 */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.body2,
    // The default color is read from a context themed with Theme_Pepper.
    contentColor: Long = ContextColorPalette(
        (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value,
        currentThemeVariant(),
    ).linkColor,
    onClick: () -> Unit,
) {
    // Passes style and color through unchanged, so only the modifier is altered.
    renderLinkText(text, d_2.b(modifier, IconSize, 1), style, contentColor, onClick)
}
