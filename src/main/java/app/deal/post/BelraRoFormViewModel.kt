/*
 * Backs the image-submission form. Form state comes from saved state as a flow, and the image list
 * is read from the submission mapper. Submission is launched in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
package app.deal.post

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.flow2.CoroutineDispatcherProvider
import com.pelnono.presentation.belraro.model.ThreadGalleryImage
import app.images.toImageList
import app.reorder.ImageListActionRouter
import app.reorder.SubmissionImageMapper
import com.pelnono.presentation.belraro.SubmissionForm
import kotlinx.coroutines.launch

class BelraRoFormViewModel(
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val savedStateHandle: SavedStateHandle,
    val getImageListToSubmitUseCase: SubmissionImageMapper,
    val actionOnGalleryImageUseCase: ImageListActionRouter,
) : ViewModel() {

    /**
     * If nothing is stored under "submission_form", a form with null groupId and mainGroupName is
     * stored and used; asFlow then emits each later change.
     */
    val formState = savedStateHandle.getLiveData(
        "submission_form",
        SubmissionForm(groupId = null, mainGroupName = null),
    ).asFlow()

    fun getImageUris(): List<ThreadGalleryImage> {
        return getImageListToSubmitUseCase.toImageItems().map { it.galleryImage }.toImageList()
    }

    /**
     * The call inside resolves to the three-argument suspend extension, not this member, because
     * the parameter counts differ.
     */
    fun submitImages(images: List<ThreadGalleryImage>, onComplete: () -> Unit) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            submitImages(images, this@BelraRoFormViewModel, onComplete)
        }
    }
}
