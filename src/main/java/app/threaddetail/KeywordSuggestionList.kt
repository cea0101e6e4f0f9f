/*
 * A titled FooterTimed list; unlike the deal and voucher lists, isScrollEnabled has no default.
 */
package app.threaddetail

import app.display.ResourceReference
import emptystate.FooterTimed

data class KeywordSuggestionList(
    override val id: Long,
    val title: ResourceReference,
    override val itemList: List<out FooterTimed>,
    override val isScrollEnabled: Boolean
) : ThreadDisplayModel()
