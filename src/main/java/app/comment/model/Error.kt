/*
 * Describes an error empty view; every parameter has a default, so a bare call gives the error
 * drawable and error title with no subtitle or button.
 */
package app.comment.model

import com.tippingcanoe.hukd.R
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.model.ImageModel
import emptyview.EmptyViewDisplayModel

/**
 * Model used to display an error empty view
 */
data class ErrorEmptyViewDisplayModel(
    val image: ImageModel = ImageResource(R.drawable.emptyview_error),
    val title: ResourceReference = ResourceId(R.string.empty_title_error),
    val subtitle: ResourceReference? = null,
    val button: RegularButtonDisplayModel? = null
) : EmptyViewDisplayModel() {
    /**
     * Each override passes a constructor value through unchanged: subtitle as header, title as
     * footer, button as primary button, image as navigation target.
     */
    override val headerSection: ResourceReference?
        get() = subtitle
    override val footerSection: ResourceReference
        get() = title
    override val primaryButton: RegularButtonDisplayModel?
        get() = button
    override val navigationTarget: ImageModel
        get() = image
}
