package app.emptyview

import android.content.res.Resources
import app.image.ImageLoader
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import javax.inject.Inject
import pricecomparison.ui.PriceComparisonDelegate

/**
 * Builds the delegate of a list's no-content rows (loading, empty, error and custom states): the
 * empty kind of [PriceComparisonDelegate]. On tablets the row fills the list.
 */
class EmptyViewAdapterDelegateFactory @Inject constructor(private val resources: Resources) {

    /** [backgroundColorAttr], a theme colour attribute, colours the row when given. */
    fun create(imageLoader: ImageLoader, backgroundColorAttr: Int? = null): ItemDelegate =
        PriceComparisonDelegate(imageLoader, resources.getBoolean(R.bool.is_tablet), backgroundColorAttr)
}
