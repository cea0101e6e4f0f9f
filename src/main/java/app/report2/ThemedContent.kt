package app.report2

import android.view.ContextThemeWrapper
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.colors.ContextThemeColors
import theme.ThemeColors
import app.theme.currentThemeMode
import com.tippingcanoe.hukd.R

/**
 * Icon button showing [CONTENT_TEXT] that runs the given action when clicked
 */

val CONTENT_CUSTOM: @Composable (String, () -> Unit) -> Unit = { text, onAction ->

        val onClick = remember(onAction) { { onAction() } }
        IconButton(
            onClick = onClick,
            content = { CONTENT_TEXT(text) },
    )
}

/**
 * Top bar with the given text as title and [CONTENT_CUSTOM] as navigation icon
 * Its background color comes from the colors of the Pepper theme
 */

val CONTENT_DEFAULT: @Composable (String, () -> Unit) -> Unit = { text, onAction ->

    val themedContext = (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value
    val tabColors: ThemeColors = ContextThemeColors(themedContext, currentThemeMode())
    TopAppBar(
        title = { CONTENT_BACK(text) },
        navigationIcon = { CONTENT_CUSTOM(text, onAction) },
        backgroundColor = tabColors.backgroundColor
    )
}
