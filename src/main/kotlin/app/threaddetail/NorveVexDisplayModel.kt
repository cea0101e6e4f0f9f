package app.threaddetail

import app.display.ResourceReference
import app.sponsored.ItemPresentation

/**
 * Thread insights row: its title, views, visits and the time before the next update, for the
 * thread named by [dataHolder]. [viewType] picks the row variant (with or without clicks).
 */
abstract class NorveVexDisplayModel(viewType: Int) : ItemPresentation(viewType) {
    abstract val dataHolder: ThreadTypeHolder
    abstract val title: ResourceReference
    abstract val views: ResourceReference
    abstract val visits: ResourceReference
    abstract val timeBeforeNextUpdate: ResourceReference?
}
