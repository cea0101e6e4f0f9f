package app.customicon.coroutines

import androidx.compose.runtime.Composer
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import images.Utils
import layout.LayoutComposables
import screens.CustomAppIconScreen
import androidx.compose.runtime.internal.composableLambda

/**
 * One class stands in for three nested composable lambdas, chosen by index: 2 wraps 1 in the
 * screen layout, 1 wraps 0 with the image loader, and 0 draws the screen.
 */
class CustomAppIconComposable(
  private val activity: CustomAppIconActivity,
  private val index: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    when (index) {
        0 -> {
          // When the changed bits show no input changed and the composer is skipping,
          // recomposition of this group is skipped.
          if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
          // The last two arguments are Compose change and default flags and must match the
          // callee's parameters.
          CustomAppIconScreen(activity.viewModel, null, composer, 8, 2)
        }

        1 -> {
          if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
          X.p_2.a(
            Utils.defaultSpec.a(activity.imageRequestProvider),
            composableLambda(composer, -977516848, true, CustomAppIconComposable(activity, 0)),
            composer, 48,
          )
        }

        else -> {
          if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
          LayoutComposables.ScreenLayout(
            null,
            false,
            false,
            false,
            false,
            false,
            composableLambda(composer, -1485937776, true, CustomAppIconComposable(activity, 1)),
            composer,
            1572864, 63,
          )
        }
    }
  }
}
