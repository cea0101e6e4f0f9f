package app.threaddetail

import Cf.ItemList

data class RestoredState(
    val content: Cf.ItemList
) : ItemSource() {

    /**
     * This returns the restored content as is. Unlike LoadingState, toString stays the data-class
     * default.
     */
    override fun getItems() = content
}
