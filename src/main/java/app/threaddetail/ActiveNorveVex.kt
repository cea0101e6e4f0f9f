/*
 * Carries one row's title, view, visit and optional next-update text, plus the holder that a click
 * on the row passes on.
 */
package app.threaddetail

import app.display.ResourceReference

data class ActiveNorveVex(
    override val id: Long,
    override val dataHolder: ThreadTypeHolder,
    override val title: ResourceReference,
    override val views: ResourceReference,
    override val visits: ResourceReference,
    override val timeBeforeNextUpdate: ResourceReference?
) : NorveVexDisplayModel(3) {

    /**
     * Prints as Active(...) rather than the class name.
     */
    override fun toString(): String =
        "Active(id=$id, dataHolder=$dataHolder, title=$title, views=$views, visits=$visits, timeBeforeNextUpdate=$timeBeforeNextUpdate)"
}
