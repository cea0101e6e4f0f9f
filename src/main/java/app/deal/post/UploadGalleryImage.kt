/*
 * Uploads one prepared image and reports the outcome. It finds the temp filename's position in the
 * filename list and uploads the image at that position under that filename. Each known failure
 * type becomes a snackbar posted to liveState. On success it checks the uploaded image's size and
 * logs a warning for small images.
 */
package app.deal.post

import app.gallery2.ImageSource
import app.gallery2.GalleryImageItem
import app.paging2.Failure
import app.paging2.Success
import app.comment.model.SnackbarValue
import app.display.ComposeSnackbar
import app.display.FormattedString
import app.display.PlainText
import app.display.ResourceId
import com.tippingcanoe.hukd.R
import feedback.errors.GenericError
import feedback.errors.MaxImagesReached
import feedback.errors.UnsupportedImageType
import app.compose.widgets.ComposeSupport

internal suspend fun MerchantFormViewModel.uploadGalleryImage(
    allImages: List<ImageSource>,
    allTempFileNames: List<String>,
    tempImageFilename: String
) {
    // indexOf gives -1 for a filename that is not in the list, and allImages[-1] would throw. Both
    // lists must line up index for index.
    with(allTempFileNames.indexOf(tempImageFilename)) {
        mapper.source.uploadItem(allImages[this], tempImageFilename)
            .apply {
                when (this) {
                    is Failure -> {
                        when (val failure = value) {
                            is MaxImagesReached -> {

                                // The limit in the message is the fixed text 8, the same cap that
                                // uploadSelectedImages counts slots against.
                                liveState.postValue(
                                    SnackbarValue(
                                        ComposeSnackbar(
                                            text = FormattedString(
                                                R.string.post_thread_image_gallery_max_limit_reached,
                                                PlainText("8")
                                            )
                                        )
                                    )
                                )
                            }
                            is UnsupportedImageType -> {
                                // Unsupported types get a fixed message resource with no
                                // arguments.
                                liveState.postValue(
                                    SnackbarValue(
                                        ComposeSnackbar(
                                            text = ResourceId(
                                                R.string.post_thread_image_gallery_unsupported_type_image
                                            )
                                        )
                                    )
                                )
                            }
                            is GenericError -> {
                                // The text is built from the error's globalError by
                                // ComposeSupport.
                                liveState.postValue(
                                    SnackbarValue(
                                        ComposeSnackbar(
                                            text = ComposeSupport.toErrorMessageText(failure.globalError)
                                        )
                                    )
                                )
                            }
                        }
                    }
                    is Success -> {
                        // The success value is cast to GalleryImageItem, so any other type would
                        // throw here.
                        val galleryImage = (value as GalleryImageItem).image
                        // Either side under 500 triggers the warning: 1200x450 logs it, while
                        // 600x600 does not.
                        if (galleryImage.height < 500 || galleryImage.width < 500) {
                            result.logViewImageWarning()
                        }
                    }
                }
            }
    }
}
