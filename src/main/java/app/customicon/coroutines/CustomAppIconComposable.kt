/*
 * Renders the custom app icon screen as three nested composable levels picked by index. Any index
 * other than 0 or 1 wraps everything in AppTheme and invokes level 1. Level 1 provides the
 * activity's imageRequestProvider through LocalImageRequestProvider and invokes level 0. Level 0
 * draws CustomAppIconScreen with the activity's viewModel. Each level wraps the next one down with
 * the same key that the lower level uses for its own content.
 */
package app.customicon.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.widgets.AppTheme
import app.ui.image.LocalImageRequestProvider
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import screens.CustomAppIconScreen
import androidx.compose.runtime.internal.composableLambda

class CustomAppIconComposable(
  private val activity: CustomAppIconActivity,
  private val index: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    when (index) {
        0 -> {
          // When the changed flags masked by 0b1011 equal 0b0010 and the composer allows skipping,
          // the group is left as it was and nothing below runs.
          if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
          val content: @Composable () -> Unit = { CustomAppIconScreen(activity.viewModel, Modifier) }
          composableLambda(composer, -977516848, true, content).invoke(composer, 0)
        }

        1 -> {
          if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
          val content: @Composable () -> Unit = {
            CompositionLocalProvider(LocalImageRequestProvider provides activity.imageRequestProvider) {
              composableLambda(currentComposer, -977516848, true, CustomAppIconComposable(activity, 0)).invoke(currentComposer, 0)
            }
          }
          composableLambda(composer, -1485937776, true, content).invoke(composer, 0)
        }

        else -> {
          if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
          val content: @Composable () -> Unit = {
            AppTheme {
              composableLambda(currentComposer, -1485937776, true, CustomAppIconComposable(activity, 1)).invoke(currentComposer, 0)
            }
          }
          composableLambda(composer, 1572864, true, content).invoke(composer, 0)
        }
    }
  }
}
