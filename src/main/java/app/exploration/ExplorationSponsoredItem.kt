/*
 * Wraps a SponsoredItem as a LoadState entry for exploration item lists.
 */
package app.exploration

import app.ui.continuation.SponsoredItem

internal data class ExplorationSponsoredItem(val item: SponsoredItem) : LoadState()
