package emptyview

import app.comment.model.RegularButtonDisplayModel
import app.display.ResourceReference
import app.model.ImageModel

/**
 * An empty view: an image over a title ([footerSection]), an optional subtitle
 * ([headerSection]) and up to two buttons.
 */
abstract class EmptyViewDisplayModel {
    abstract val navigationTarget: ImageModel?
    abstract val footerSection: ResourceReference?
    abstract val headerSection: ResourceReference?
    abstract val primaryButton: RegularButtonDisplayModel?
    open val secondaryButton: RegularButtonDisplayModel?
        get() = null
}
