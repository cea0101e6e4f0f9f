/*
 * Supplies a one-item list holding an emptystate.ErrorState. The secondary constructor fills in
 * the generic error title.
 */
package app.threaddetail

import app.display.ClickableItem
import app.display.ResourceId
import app.display.ResourceReference
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

class ErrorState(
    title: ResourceReference,
    subtitle: ResourceReference,
    buttonItem: ClickableItem?
) : ItemSource() {
    /**
     * The fully qualified name is needed because this class shares the simple name ErrorState.
     */
    private val items: ArrayList<FooterTimed> = arrayListOf(
        emptystate.ErrorState(title = title, subtitle = subtitle, button = buttonItem)
    )

    constructor(subtitle: ResourceReference, buttonItem: ClickableItem?) : this(
        title = ResourceId(R.string.empty_title_error),
        subtitle = subtitle,
        buttonItem = buttonItem
    )

    override fun getItems(): List<FooterTimed> = items
}
