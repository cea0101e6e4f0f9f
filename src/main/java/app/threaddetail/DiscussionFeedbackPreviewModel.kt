package app.threaddetail

import app.display.ColorSpec
import app.display.ResourceReference
import app.sponsored.ItemPresentation
import app.model.ImageModel

abstract class DiscussionFeedbackPreviewModel(id: Int) : ItemPresentation(id) {
    abstract val header: ResourceReference
    abstract val description: ResourceReference
    abstract val subtitle: ColorSpec
    abstract val icon: ImageModel

    /**
     * Equality for list diffing compares id, title, image, description, header and icon. The
     * subtitle colour is left out, so a change in subtitle alone counts as a match.
     */
    final override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DiscussionFeedbackPreviewModel

        if (id != other.id) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (description != other.description) return false
        if (header != other.header) return false
        if (icon != other.icon) return false

        return true
    }
}
