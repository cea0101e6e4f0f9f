package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.widgets.ComposeSupport
import app.display.ResourceReference
import app.model.Authenticated
import app.userprofile.PointsAndRewardsError
import app.userprofile.PointsAndRewardsLoaded
import app.userprofile.PointsAndRewardsLoading
import app.userprofile.PointsAndRewardsViewModel
import app.userprofile.LoyaltyReward
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.tippingcanoe.hukd.R

/**
 * The loyalty programme screen: a top bar with its back button, then the signed-in user's tier
 * level, points and progress to the next level (or a spinner while loading, or the error with its
 * button).
 */
@Composable
fun LoyaltyProgramDetailScreen(viewModel: PointsAndRewardsViewModel) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        state.topAppBar?.let { bar ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = bar.onBackClicked) { Text("\u2190") }
                Text(resolve(bar.title), style = MaterialTheme.typography.titleLarge)
            }
        }
        when (val content = state.viewState) {
            PointsAndRewardsLoading -> CircularProgressIndicator(Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
            is PointsAndRewardsLoaded -> {
                val program = (content.user as? Authenticated)?.loyaltyProgram
                if (program == null) {
                    Line(stringResource(R.string.loyalty_program_points_and_rewards_empty))
                } else {
                    Line(stringResource(R.string.loyalty_program_points_and_rewards_tier_level, program.currentTierLevel.level), MaterialTheme.typography.titleMedium)
                    Line(stringResource(R.string.loyalty_program_points_and_rewards_total_points, program.totalPoints))
                    LinearProgressIndicator(
                        progress = { program.advancementToNextTierLevelPercent / 100f },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    )
                    Line(stringResource(R.string.loyalty_program_points_and_rewards_points_to_next_level, program.pointsToNextTierLevel))
                    if (program.isTierLevelAboutToBeLost) {
                        Line(stringResource(R.string.loyalty_program_points_and_rewards_points_to_keep_level, program.pointsToKeepTierLevel))
                    }
                    Line(stringResource(R.string.loyalty_program_points_and_rewards_contribution, program.helpfulCommentsPoints, program.hotThreadsPoints))
                    Rewards(viewModel)
                }
            }
            is PointsAndRewardsError -> {
                Line(resolve(content.content.title), MaterialTheme.typography.titleMedium)
                content.content.subtitle?.let { Line(resolve(it)) }
                content.content.button?.let { button ->
                    TextButton(onClick = button.onClicked, Modifier.align(Alignment.CenterHorizontally)) { Text(resolve(button.text)) }
                }
            }
            else -> {}
        }
    }
}

/** The programme's rewards, tier by tier; a tapped reward shows its details. */
@Composable
private fun Rewards(viewModel: PointsAndRewardsViewModel) {
    val rewards by viewModel.rewards.collectAsState(emptyList())
    var opened by remember { mutableStateOf<LoyaltyReward?>(null) }
    if (rewards.isNotEmpty()) Line(stringResource(R.string.loyalty_program_rewards), MaterialTheme.typography.titleMedium)
    rewards.forEach { reward ->
        Line(stringResource(R.string.loyalty_program_reward_tier, reward.tierName, reward.tierThreshold))
        TextButton(onClick = { opened = reward }, Modifier.padding(horizontal = 8.dp)) { Text(reward.text) }
        if (opened == reward) Line(reward.textFull)
    }
}

@Composable
private fun resolve(text: ResourceReference): String =
    ComposeSupport.resolveTextWithContext(text, LocalContext.current).toString()

@Composable
private fun Line(text: String, style: androidx.compose.ui.text.TextStyle = MaterialTheme.typography.bodyLarge) {
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = style)
}
