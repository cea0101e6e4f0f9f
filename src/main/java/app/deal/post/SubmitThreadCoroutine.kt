/*
 * Starts an image upload and a gallery load for a thread. The upload is launched as a child
 * coroutine. The submission-form gallery flow is then collected into StateDispatcher kind 9 on the
 * view model.
 */
package app.deal.post

import Bd.StateDispatcher
import Lc.LongId
import com.pelnono.presentation.belraro.model.ThreadGalleryImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reorder.GalleryType
import app.reorder.GetSubmissionFormGalleryParam

class SubmitThreadCoroutine(
    private val viewModel: DealThreadPostViewModel,
    private val threadId: Long?,
    private val images: List<ThreadGalleryImage>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Launching the upload separately lets the gallery collection below start without waiting
        // for it. The enclosing scope still waits for both.
        coroutineScope.launch(block = UploadImagesCoroutine(viewModel, images))

        // A null threadId gives a null LongId, so the gallery request is made without an id. The
        // layout is always HORIZONTAL.
        val param = GetSubmissionFormGalleryParam(threadId?.let { LongId(it) }, GalleryType.HORIZONTAL)
        viewModel.threadStore.getSubmissionFormGallery(param).collect(StateDispatcher(viewModel, 9))
    }
}
