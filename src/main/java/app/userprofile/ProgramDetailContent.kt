/*
 * Renders the loyalty program detail screen inside AppTheme, providing the activity's
 * imageRequestProvider through LocalImageRequestProvider so the screen, bound to
 * activity.viewModel, can read it.
 */
package app.userprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.image.LocalImageRequestProvider
import app.screens.LoyaltyProgramDetailScreen
import app.compose.widgets.AppTheme
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity

@Composable
fun ProgramDetailContent(activity: LoyaltyProgramDetailActivity) {
  AppTheme {
    CompositionLocalProvider(LocalImageRequestProvider provides activity.imageRequestProvider) {
      LoyaltyProgramDetailScreen(activity.viewModel)
    }
  }
}
