/*
 * Describes one selectable icon: its Int fields, manifest alias, lowest allowed tier level and
 * analytics name.
 */
package app.customicon.coroutines

import app.db.types.TierLevel
import com.pelnono.presentation.customappicon.ManifestAliasId

data class CustomAppIcon(
  val resIcon: Int,
  val name: Int,
  val description: Int? = null,
  val manifestAliasId: ManifestAliasId,
  val minTierLevel: TierLevel,
  val analyticsName: String,
)
