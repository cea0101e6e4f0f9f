package app.customicon.coroutines

import app.comment.model.PepperTopAppBarDisplayModel
import app.db.types.TierLevel
import app.display.ImageResource
import app.display.ResourceId
import app.flow.ScreenState
import app.model.AuthState
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import com.pelnono.presentation.customappicon.ManifestAliasId
import com.tippingcanoe.hukd.R
import kotlinx.collections.immutable.toImmutableList

/**
 * Shows ten loading placeholders at once, then maps every profile emission to the icon list with
 * the selected icon checked (the collector's work, written in place).
 */
internal suspend fun CustomAppIconViewModel.showIconPicker(
  manifestAliasId: ManifestAliasId?,
  isInit: Boolean,
) {
  // Placeholder content shown until the profile flow delivers (a click keeps the list shown)
  if (isInit) viewState.value = ScreenState(
    topAppBar = PepperTopAppBarDisplayModel(
      title = ResourceId(R.string.custom_app_icon),
      onBackClicked = this::onBackClicked,
    ),
    content = LoadingViewState(
      content = buildList { repeat(10) { add(ViewType.Item) } }
        .toImmutableList(),
    ),
  )

  // The stored user's tier level decides which icons can be chosen.
  getUserProfile.observe(Unit)
    .collect { result ->
      when (result) {
        is Success -> {
          val user = result.value as AuthState?
          val tierLevel = user?.authenticatedLoyaltyProgram?.currentTierLevel ?: TierLevel.DEFAULT
          val selected = manifestAliasId ?: CustomAppIcons.all.first().manifestAliasId
          val icons = CustomAppIcons.all.map { icon ->
            CustomAppIconState(
              resIcon = ImageResource(icon.resIcon),
              name = icon.name,
              description = icon.description?.let { ResourceId(it) },
              checked = icon.manifestAliasId == selected,
              enabled = tierLevel.value >= icon.minTierLevel.value,
              dataHolder = CustomAppIconDataHolder(icon.manifestAliasId, icon.analyticsName),
              onClicked = this::onIconClicked,
            )
          }
          viewState.value = viewState.value.withViewState(
            LoadedViewState(icons.toImmutableList(), AuthenticatedUserData(user?.authenticatedUserId)),
          )
        }
        is Failure -> composeErrorHandler.handle(viewState.value, result.value as GlobalError)
      }
    }
}
