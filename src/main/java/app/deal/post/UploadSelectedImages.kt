/*
 * Starts uploads for picked images, limited to the gallery's free slots out of 8. It reads the
 * current SuccessState, counts used slots and warns when too many were picked. It then launches
 * one uploadGalleryImage job per prepared filename. Each job is kept in fieldValues until it
 * completes, which is where cancelImageUpload finds it.
 */
package app.deal.post

import app.gallery2.ImageSource
import app.gallery2.Placeholder
import app.gallery2.AddImageItem
import app.paging2.Success
import app.comment.model.SnackbarValue
import app.display.ComposeSnackbar
import app.reorder.PrepareUploadImageParams
import app.display.FormattedString
import app.display.PlainText
import belraro.state.SuccessState
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun MerchantFormViewModel.uploadSelectedImages(scope: CoroutineScope, imageUrls: List<ImageSource>) {
    val state = resultLiveData.value
    // Without a loaded SuccessState there are no slots to count, so nothing is uploaded.
    if(state !is SuccessState) return
    val gallerySlots = state.galleryImages
    // Placeholder and AddImageItem tiles are empty slots, and every other tile counts as used.
    val usedSlots = gallerySlots.count {
        it !is Placeholder && it !is AddImageItem
    }
    // For example, 3 used slots leaves 5 free.
    val remainingSlots = 8 - usedSlots
    // The snackbar only warns. The first remainingSlots images are still uploaded through take
    // below.
    if (imageUrls.size > remainingSlots) {
        liveState.postValue(
            SnackbarValue(
                ComposeSnackbar(
                    FormattedString(
                        R.string.post_thread_image_gallery_max_limit_reached,
                        PlainText("8")
                    )
                )
            )
        )
    }
    // Key under which the next upload job is stored
    var startIndex = when {
        // One free slot starts the keys at 8, two to seven free start them at 1, and eight free
        // gives 0.
        remainingSlots == 1 -> 8
        remainingSlots < 8 -> 1
        else -> 8 - remainingSlots
    }


    val prepareUploadImageParams =
        PrepareUploadImageParams(imageUrls.take(remainingSlots))
    fetchUseCase.prepareUploadImages(prepareUploadImageParams).apply {
        if (this is Success) {
            (value as List<String>).forEach { tempImageFilename ->
                val job = scope.launch(analytics.io) { uploadGalleryImage(imageUrls, value, tempImageFilename) }
                fieldValues[startIndex] = job
                // The completion handler removes the key this job was stored under.
                val jobKey = startIndex
                (fieldValues[startIndex] as Job?)?.invokeOnCompletion {
                    fieldValues.remove(jobKey)
                }
                // Each later filename gets the next key, so the keys run on consecutively from the
                // start key.
                startIndex++
            }
        }

    }
}
