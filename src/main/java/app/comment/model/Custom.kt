package app.comment.model

import app.display.ResourceReference
import app.model.ImageModel
import emptyview.EmptyViewDisplayModel

/**
 * Model used to display a empty view with a button and maybe a secondary button.
 */
data class CustomEmptyViewDisplayModel(
    val image: ImageModel,
    val title: ResourceReference,
    val subtitle: ResourceReference?,
    val button: RegularButtonDisplayModel? = null,
    override val secondaryButton: RegularButtonDisplayModel? = null
) : EmptyViewDisplayModel() {
    /**
     * The header slot shows the optional subtitle, so a null subtitle leaves the header empty.
     */
    override val headerSection: ResourceReference?
        get() = subtitle
    /**
     * The footer slot always carries the title.
     */
    override val footerSection: ResourceReference
        get() = title
    /**
     * The secondary button comes straight from the constructor and can be set without a primary
     * one.
     */
    override val primaryButton: RegularButtonDisplayModel?
        get() = button
    override val navigationTarget: ImageModel
        get() = image
}
