/*
 * Thread-detail data that holds exactly one footer item, either a supplied display model or an
 * error empty state built around a click handler.
 */
package app.threaddetail

import app.display.ImageResource
import app.display.RegularItem
import app.display.ResourceId
import app.paging2.Either
import app.paging2.Left
import app.paging2.Right
import com.tippingcanoe.hukd.R
import emptystate.EmptyState
import emptystate.FooterTimed

data class Empty(val displayModelOrOnClick: Either<FooterTimed, () -> Unit>) : ThreadDetailData() {

    /**
     * A Left value is used unchanged. A Right value becomes an empty state whose back button runs
     * the wrapped lambda. The list is built once, at construction.
     */
    val displayModels = arrayListOf<FooterTimed>(
        when (displayModelOrOnClick) {
            is Left -> displayModelOrOnClick.value
            is Right -> EmptyState(
                image = ImageResource(R.drawable.emptyview_error),
                subtitle = ResourceId(R.string.empty_description_thread_not_found),
                button = RegularItem(ResourceId(R.string.empty_button_back), displayModelOrOnClick.value)
            )
        }
    )

    override fun getComments(): List<FooterTimed> = displayModels
}
