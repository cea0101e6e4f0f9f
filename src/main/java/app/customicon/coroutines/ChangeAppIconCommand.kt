/*
 * Command to switch the app icon to one manifest alias, emitted by updateCustomAppIcon after
 * tracking.
 */
package app.customicon.coroutines

import com.pelnono.presentation.customappicon.ManifestAliasId

data class ChangeAppIconCommand(
  val manifestAliasId: ManifestAliasId,
) : CustomAppIconCommand {
  override fun toString(): String = "ChangeAppIcon(manifestAliasId=$manifestAliasId)"
}
