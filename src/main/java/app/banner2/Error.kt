/*
 * Holds one ErrorState, built from the given title, subtitle and button, as the only item of a
 * ViewModelState; title falls back to the generic error string.
 */
package app.banner2

import app.display.ImageResource
import app.display.RegularItem
import app.display.ResourceId
import app.display.ResourceReference
import com.tippingcanoe.hukd.R
import emptystate.ErrorState
import emptystate.FooterTimed

data class Error(
    private val image: ImageResource = ImageResource(resId = R.drawable.emptyview_error),
    private val title: ResourceReference = ResourceId(R.string.empty_title_error),
    private val subtitle: ResourceReference,
    private val button: RegularItem,
) : ViewModelState {
    /**
     * Created once per instance; items hands back this same list each time.
     */
    private val displayModels = arrayListOf<FooterTimed>(
        ErrorState(
            title = title,
            subtitle = subtitle,
            button = button,
        )
    )
    override val items: List<FooterTimed>
        get() = displayModels
}
