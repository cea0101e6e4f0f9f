/*
 * Stores every argument of one ComposableBlockContent call so it can be repeated later: invoke
 * gets only a composer and a changed value, and forwards the stored fields with that composer.
 */
package app.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda that re-invokes [ComposableBlockContent] with the captured arguments.
 */
class ComposableBlockUpdater(
    val modifier: Modifier,
    val content: @Composable () -> Unit,
    val trailingContent: @Composable () -> Unit,
    val onValueChange: @Composable (Any?) -> Unit,
    val placeholder: @Composable () -> Unit,
    val supportingText: @Composable () -> Unit,
    val enabled: Boolean,
    val elevation: Float,
    val colors: F.Y_2,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The changed value passed in is ignored, and the flags come from the stored changedFlags
     * instead.
     */
    override fun invoke(
        compose: Composer,
        changed: Int,
    ) {
        // Sets the low bit of changedFlags before updateChangedFlags sees it, so stored flags of 0
        // become 1 and 6 become 7.
        ComposableBlockContent(
            modifier = modifier,
            content = content,
            trailingContent = trailingContent,
            onValueChange = onValueChange,
            placeholder = placeholder,
            supportingText = supportingText,
            enabled = enabled,
            elevation = elevation,
            colors = colors,
            cmp = compose,
            changed1 = updateChangedFlags(changedFlags or 1)
        )
    }
}
