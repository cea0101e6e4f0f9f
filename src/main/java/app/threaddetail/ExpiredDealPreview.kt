/*
 * Display data for an expired thread preview row: title, image, poster name and comment count,
 * with their colors and comment icon.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.ResourceReference
import app.model.ImageModel

/**
 * Passes 6 to its parent, the same value ActiveDealPreview passes.
 */
internal data class ExpiredDealPreview(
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
     * The Expired prefix is what sets this text apart from ActiveDealPreview, whose fields are
     * identical.
     */
    override fun toString() =
        "Expired(id=$id, title=$title, titleColor=$titleColor, dataHolder=$dataHolder, image=$image" +
            ", posterName=$posterName, posterColor=$posterColor, commentCount=$commentCount, commentIcon=$commentIcon)"
}
