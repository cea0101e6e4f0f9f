package app.userprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.LocalImageRequestProvider
import app.screens.LoyaltyProgramDetailScreen
import app.ui.RegularContent
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity

/**
 * The activity's image request provider is exposed to the screen through a composition local.
 */
@Composable
fun ProgramDetailContent(activity: LoyaltyProgramDetailActivity) {
  RegularContent {
    CompositionLocalProvider(LocalImageRequestProvider provides activity.imageRequestProvider) {
      LoyaltyProgramDetailScreen(activity.viewModel)
    }
  }
}
