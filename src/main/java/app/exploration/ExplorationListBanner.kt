/*
 * Wraps a SizedDescriptor as a LoadState entry for exploration item lists.
 */
package app.exploration

import app.torsaro.SizedDescriptor

internal data class ExplorationListBanner(val item: SizedDescriptor) : LoadState()
