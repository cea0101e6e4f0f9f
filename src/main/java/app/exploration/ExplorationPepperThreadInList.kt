/*
 * Wraps a ThreadListItem as a LoadState entry for exploration item lists.
 */
package app.exploration

import app.sponsored2.ThreadListItem

internal data class ExplorationPepperThreadInList(val item: ThreadListItem) : LoadState()
