/*
 * Display data for an active thread preview row: title, image, poster name and comment count, with
 * their colors and comment icon.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.ResourceReference
import app.model.ImageModel

/**
 * Passes 6 to its parent, as ExpiredDealPreview does.
 */
internal data class ActiveDealPreview(
    override val id: Long,
    override val title: ResourceReference,
    override val titleColor: ColorSpec,
    override val dataHolder: ThreadHeaderDataHolder,
    override val image: ImageModel,
    override val posterName: ResourceReference?,
    override val posterColor: ColorSpec,
    override val commentCount: ResourceReference?,
    override val commentIcon: ImageModel
) : app.threaddetail.DiscussionFeedbackPreviewModel(6) {

    /**
     * The Active prefix is what sets this text apart from ExpiredDealPreview, whose fields are
     * identical.
     */
    override fun toString() =
        "Active(id=$id, title=$title, titleColor=$titleColor, dataHolder=$dataHolder, image=$image" +
            ", posterName=$posterName, posterColor=$posterColor, commentCount=$commentCount, commentIcon=$commentIcon)"
}
