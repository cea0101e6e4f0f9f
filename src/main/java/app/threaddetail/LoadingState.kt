package app.threaddetail

import Cf.ItemList

data class LoadingState(
    val content: Cf.ItemList
) : ItemSource() {

    override fun getItems() = content

    /**
     * The label "Loading" stands in for the class name in logs; RestoredState keeps the generated
     * form.
     */
    override fun toString() = "Loading(content=$content)"
}
