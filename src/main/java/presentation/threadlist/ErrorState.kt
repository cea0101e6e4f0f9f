/*
 * Builds a thread-list view state that shows an error item with a retry button, optionally with a
 * footer. The item list is assembled once in the constructor, and getItems returns that same list.
 */
package presentation.threadlist

import app.display.RegularItem
import app.display.ResourceId
import app.display.ResourceReference
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

class ErrorState(
    title: ResourceReference = ResourceId(R.string.empty_title_error),
    subtitle: ResourceReference,
    onClick: () -> Unit,
    footer: FooterTimed? = null
) : ThreadViewState() {

    private val errorItems: List<FooterTimed>

    init {
        // The title falls back to the generic error title, and the button always shows the retry
        // label and runs onClick.
        val list = arrayListOf<FooterTimed>(
            emptystate.ErrorState(
                title = title,
                subtitle = subtitle,
                button = RegularItem(ResourceId(R.string.empty_button_retry), onClick),
            )
        )
        // The footer, when given, goes before the error item
        if (footer != null) {
            list.add(0, footer)
        }
        errorItems = list
    }

    override fun getItems(): List<FooterTimed> = errorItems

    override fun isSingle(): Boolean = false
}
