/*
 * An item source that hands back its content list unchanged while loading.
 */
package app.threaddetail

import emptystate.FooterTimed

data class LoadingState(
    val content: List<FooterTimed>
) : ItemSource() {

    override fun getItems() = content

    override fun toString() = "Loading(content=$content)"
}
