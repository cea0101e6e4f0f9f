/*
 * Stores every argument of one ThreadActionRow call so it can be repeated later: invoke gets a
 * composer and forwards the stored fields with it. The nullable header, footer and actions slots
 * are passed on as they are.
 */
package app.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import dialog.ThreadActionRow

/**
 * Restart lambda that re-invokes [ThreadActionRow] with the captured arguments.
 */
class ParameterizedUpdateScope(
    val onDismiss: () -> Unit,
    val content: @Composable () -> Unit,
    val modifier: Modifier,
    val header: (@Composable () -> Unit)?,
    val footer: (@Composable () -> Unit)?,
    val actions: (@Composable () -> Unit)?,
    val shape: Shape,
    val backgroundColor: Color,
    val contentColor: Color,
    val textStyle: e1.p_2,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

  /**
   * The changed value passed in is unused; the flags come from the stored fields.
   */
  override fun invoke(
      composer: Composer,
      changed: Int,
  ) {
    // changedFlags gets its low bit set and then passes through updateChangedFlags, so 4 becomes 5
    // first. defaultFlags goes through unchanged as changed1.
    ThreadActionRow(
        onDismiss = onDismiss,
        content = content,
        modifier = modifier,
        header = header,
        footer = footer,
        actions = actions,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        textStyle = textStyle,
        m = composer,
        changed = updateChangedFlags(changedFlags or 1),
        changed1 = defaultFlags,
    )
  }
}
