/*
 * Wraps a single footer item as a ViewModelState. A Left value is used as given; a Right click
 * callback instead yields a thread-not-found EmptyState whose back button runs that callback.
 */
package app.banner2

import app.display.ImageResource
import app.display.RegularItem
import app.display.ResourceId
import app.paging2.Either
import app.paging2.Left
import app.paging2.Right
import com.tippingcanoe.hukd.R
import emptystate.EmptyState
import emptystate.FooterTimed

data class Empty(
    private val displayModelOrOnClick: Either<FooterTimed, () -> Unit>,
) : ViewModelState {
    /**
     * Built once at construction, so items returns this same one-element list on every call.
     */
    private val displayModels = arrayListOf<FooterTimed>(
        when (displayModelOrOnClick) {
            is Left -> displayModelOrOnClick.value
            is Right -> {
                EmptyState(
                    image = ImageResource(resId = R.drawable.emptyview_error),
                    subtitle = ResourceId(R.string.empty_description_thread_not_found),
                    button = RegularItem(
                        label = ResourceId(R.string.empty_button_back),
                        onClicked = displayModelOrOnClick.value,
                    ),
                )
            }
        }
    )
    override val items: List<FooterTimed>
        get() = displayModels
}
