/*
 * Describes a generic empty view whose subtitle, title, optional button and image fill the header,
 * footer, primary button and navigation target slots of EmptyViewDisplayModel. The secondary
 * constructor supplies the shared generic image and title.
 */
package app.comment.model

import com.tippingcanoe.hukd.R
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.model.ImageModel
import emptyview.EmptyViewDisplayModel

/**
 * Model used to display a generic empty view.
 */
data class GenericEmptyViewDisplayModel(
    val image: ImageModel,
    val title: ResourceReference,
    val subtitle: ResourceReference?,
    val button: RegularButtonDisplayModel?
) : EmptyViewDisplayModel() {
    /**
     * Subtitle may be left out and then defaults to null, but button must always be passed, even
     * as null.
     */
    constructor(
        subtitle: ResourceReference? = null,
        button: RegularButtonDisplayModel?
    ) : this(
        image = ImageResource(R.drawable.emptyview_generic),
        title = ResourceId(R.string.empty_title_no_content_whoops),
        subtitle = subtitle,
        button = button
    )

    override val headerSection: ResourceReference?
        get() = subtitle
    override val footerSection: ResourceReference
        get() = title
    override val primaryButton: RegularButtonDisplayModel?
        get() = button
    override val navigationTarget: ImageModel
        get() = image
}
