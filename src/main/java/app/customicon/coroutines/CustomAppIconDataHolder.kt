/*
 * Pairs the alias that an icon row switches to with the name sent in that click's analytics event.
 */
package app.customicon.coroutines

import com.pelnono.presentation.customappicon.ManifestAliasId

data class CustomAppIconDataHolder(
  val manifestAliasId: ManifestAliasId,
  val analyticsName: String,
) {
  override fun toString(): String = "DataHolder(manifestAliasId=$manifestAliasId, analyticsName=$analyticsName)"
}
