package app.threaddetail

import app.display.ResourceReference
import app.sponsored.ItemPresentation
import app.thread.display.ThreadPriceDisplayModel

internal sealed class DealPreviewModel(
    type: Int
) : ItemPresentation<DealPreviewModel>(type) {

    abstract val commentCount: ResourceReference
    abstract val commentIcon: ThreadPriceDisplayModel
    abstract val isEnabled: Boolean

    /**
     * Equality covers id, title, image, comment count, comment icon and enabled state only. Any
     * other field a subclass adds is ignored, and instances of different concrete classes never
     * match.
     */
    final override fun matches(other: Any?): Boolean {

        if (this === other) return true
        // An exact class check keeps two sealed subtypes with equal fields from matching each
        // other.
        if (javaClass !== other?.javaClass) return false

        other as DealPreviewModel

        if (id != other.id) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (commentCount != other.commentCount) return false
        if (commentIcon != other.commentIcon) return false
        return isEnabled == other.isEnabled
    }
}
