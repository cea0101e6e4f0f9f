package app.customicon.coroutines

import app.comment.model.PepperTopAppBarDisplayModel
import app.display.ResourceId
import app.flow.ScreenState
import app.flow.dispatch.SwitchingFlowCollector
import app.user.AdditionalInfoContinuation
import com.pelnono.presentation.customappicon.ManifestAliasId
import com.tippingcanoe.hukd.R
import kotlinx.collections.immutable.toImmutableList

/**
 * Shows ten loading placeholders at once, then hands every profile emission to a
 * SwitchingFlowCollector seeded with the starting icon.
 */
internal suspend fun CustomAppIconViewModel.showIconPicker(
  includeEnhancedIconsIfAvailable: Boolean,
  initialAppIcon: ManifestAliasId,
) {
  // Placeholder content shown until the profile flow delivers
  viewState.value = ScreenState(
    topAppBarDisplayModel = PepperTopAppBarDisplayModel(
      title = ResourceId(R.string.custom_app_icon),
      onNavIconClicked = this::onBackClicked,
    ),
    loadingViewState = LoadingViewState(
      contentList = buildList { repeat(10) { add(ReminderFragmentDialog) } }
        .toImmutableList(),
    ),
  )

  // The flag is inverted here, so asking for enhanced icons passes false to getUserProfile.
  userRepository.getUserProfile(
    AdditionalInfoContinuation(),
    !includeEnhancedIconsIfAvailable,
  )
    .collect(SwitchingFlowCollector(2, this, initialAppIcon))
}
