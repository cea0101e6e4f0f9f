/*
 * Pairs a list position with an optional item id to highlight.
 */
package app.threaddetail

data class ItemToDisplay(val position: Int, val itemIdToHighlight: Long?)
