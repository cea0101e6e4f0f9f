package app.customicon.coroutines

import app.db.types.TierLevel
import com.pelnono.presentation.customappicon.ManifestAliasId
import com.tippingcanoe.hukd.R

/**
 * The icons the screen offers, each a launcher activity-alias of MainActivity in the manifest (the first is the one the
 * manifest enables); the higher loyalty tiers unlock the last three.
 */
object CustomAppIcons {
  private const val ALIAS = "com.pelnono.apps.android.presentation.AppIcon"

  val all = listOf(
    CustomAppIcon(R.drawable.ic_app_icon_classic, R.string.custom_app_icon_classic, null, ManifestAliasId(ALIAS + "Classic"), TierLevel.DEFAULT, "classic"),
    CustomAppIcon(R.drawable.ic_app_icon_night, R.string.custom_app_icon_night, null, ManifestAliasId(ALIAS + "Night"), TierLevel.DEFAULT, "night"),
    CustomAppIcon(R.drawable.ic_app_icon_tier_1, R.string.custom_app_icon_tier_1, R.string.custom_app_icon_tier_1_description, ManifestAliasId(ALIAS + "Tier1"), TierLevel.LEVEL_1, "tier_1"),
    CustomAppIcon(R.drawable.ic_app_icon_tier_2, R.string.custom_app_icon_tier_2, R.string.custom_app_icon_tier_2_description, ManifestAliasId(ALIAS + "Tier2"), TierLevel.LEVEL_2, "tier_2"),
    CustomAppIcon(R.drawable.ic_app_icon_tier_3, R.string.custom_app_icon_tier_3, R.string.custom_app_icon_tier_3_description, ManifestAliasId(ALIAS + "Tier3"), TierLevel.LEVEL_3, "tier_3"),
  )
}
