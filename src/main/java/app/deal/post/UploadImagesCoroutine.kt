/*
 * A suspend block that hands the images to the view model's uploadImages. It does nothing when the
 * list is null.
 */
package app.deal.post

import com.pelnono.presentation.belraro.model.ThreadGalleryImage
import kotlinx.coroutines.CoroutineScope

class UploadImagesCoroutine(
    private val dealThreadPostViewModel: DealThreadPostViewModel,
    private val list: List<ThreadGalleryImage>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (list != null)
            dealThreadPostViewModel.uploadImages(list)
    }
}
