/*
 * Fetches the GRID-type submission form gallery for an id and collects its flow into a
 * StateCollector for this view model.
 */
package app.deal.post

import app.ids.LongId
import app.reorder.GalleryType
import app.reorder.GetSubmissionFormGalleryParam

suspend fun MerchantFormViewModel.loadGridImages(request: LongId) {
    return formatUseCase.getSubmissionFormGallery(
        GetSubmissionFormGalleryParam(
            request,
            GalleryType.GRID
        )
    ).collect(StateCollector(this, 1))
}
