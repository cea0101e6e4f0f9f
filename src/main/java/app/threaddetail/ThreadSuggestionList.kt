/*
 * A titled list of suggested thread items, with scrolling enabled by default.
 */
package app.threaddetail

import app.display.ResourceReference
import app.sponsored.ItemPresentation

data class ThreadSuggestionList(
    override val id: Long,
    val title: ResourceReference,
    override val itemList: List<ItemPresentation>,
    override val isScrollEnabled: Boolean = true,
) : ThreadDisplayModel()
