package app.lorlaza.picker

import callbacks.SheetAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.compose.widgets.AppTheme

/**
 * Arity selects the content: 0 renders the sheet body with two SheetAction callbacks, any other
 * value wraps arity 0 in a container.
 * It is held as kind: Lambda.arity is the parameter count.
 */
class SheetContentLambda(val owner: AddPictureBottomSheet, val kind: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Masking changed with 0xb and getting 2 means the inputs are unchanged, so this
                // group may be skipped when the composer allows it.
                if ((changed and 0xb) != 2 || !composer.skipping) {
                    val body: @Composable () -> Unit = { AddPictureSheet(SheetAction(owner, 1, 1), SheetAction(owner, 2, 1)) }
                    composableLambda(composer, 905140917, true, body).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0xb) != 2 || !composer.skipping) {
                    // The container is the app theme.
                    val content: @Composable () -> Unit = { AppTheme { SheetContentLambda(owner, 0).invoke(currentComposer, 0) } }
                    composableLambda(composer, 905140917, true, content).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
