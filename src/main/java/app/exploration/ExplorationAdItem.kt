/*
 * Wraps an AdItem as a LoadState so ads join exploration item lists.
 */
package app.exploration

import app.ads2.AdItem

internal data class ExplorationAdItem(val item: AdItem) : LoadState()
