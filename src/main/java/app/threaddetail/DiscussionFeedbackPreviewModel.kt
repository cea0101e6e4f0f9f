package app.threaddetail

import app.display.ColorSpec
import app.display.ResourceReference
import app.sponsored.ItemPresentation
import app.model.ImageModel

abstract class DiscussionFeedbackPreviewModel(id: Int) : ItemPresentation(id) {
    abstract val title: ResourceReference
    abstract val titleColor: ColorSpec
    abstract val dataHolder: ThreadHeaderDataHolder
    abstract val image: ImageModel
    abstract val posterName: ResourceReference?
    abstract val posterColor: ColorSpec
    abstract val commentCount: ResourceReference?
    abstract val commentIcon: ImageModel

    /**
     * Equality for list diffing compares id, title, image, poster name, comment count and comment
     * icon. The poster colour is left out, so a change in that colour alone counts as a match.
     */
    final override fun hasSameContent(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DiscussionFeedbackPreviewModel

        if (id != other.id) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (posterName != other.posterName) return false
        if (commentCount != other.commentCount) return false
        if (commentIcon != other.commentIcon) return false

        return true
    }
}
