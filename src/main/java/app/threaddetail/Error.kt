/*
 * Error state for thread detail, whose list holds a single ErrorState built from the title,
 * subtitle and button.
 */
package app.threaddetail

import app.display.RegularItem
import app.display.ResourceId
import app.display.ResourceReference
import com.tippingcanoe.hukd.R
import emptystate.ErrorState
import emptystate.ListItem

data class Error(
    val title: ResourceReference,
    val subtitle: ResourceReference,
    val button: RegularItem,
) : ThreadDetailData() {
    /**
     * Falls back to the generic error title resource when only a subtitle and button are given.
     */
    constructor(
        subtitle: ResourceReference,
        button: RegularItem,
    ) : this(ResourceId(R.string.empty_title_error), subtitle, button)

    override val threadDetail: ArrayList<ListItem> = arrayListOf(ErrorState(title, subtitle, button, 1))
}
