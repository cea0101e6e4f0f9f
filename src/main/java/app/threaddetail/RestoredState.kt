/*
 * An item source returning its restored content list as it is.
 */
package app.threaddetail

import emptystate.FooterTimed

data class RestoredState(
    val content: List<FooterTimed>
) : ItemSource() {

    override fun getItems() = content
}
