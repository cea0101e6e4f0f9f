/*
 * An ItemPresentation that holds a thread header and an AdDataHolder for an ad slot, with no
 * thread model; toString reads Placeholder.
 */
package app.sponsored

import app.thread.display.ThreadHeaderDisplayModel

data class PlaceholderAdState(
        override val id: Long,
        val header: ThreadHeaderDisplayModel,
        val dataHolder: AdDataHolder
) : ItemPresentation() {
    override fun toString(): String = "Placeholder(id=$id, header=$header, dataHolder=$dataHolder)"
}
