/*
 * Input for getSubmissionFormGallery; threadId may be null when passed to syncUploads.
 */
package app.reorder

import app.ids.LongId

data class GetSubmissionFormGalleryParam(
    val threadId: LongId?,
    val buildType: GalleryType,
)
