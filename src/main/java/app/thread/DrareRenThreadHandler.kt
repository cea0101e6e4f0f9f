/*
 * Routes image-pick results, screen commands and a camera file path to a DrareRenThreadActivity,
 * with the behaviour chosen by the kind passed at construction. Kind 0 turns image results into
 * either a new BelraRoFragment or images added to the activity's thread view model. Kinds 1 and 2
 * act on BelraRoCommand and NavigationCommand values by showing screens, opening a dialog,
 * finishing or popping the back stack. Any other kind forwards a camera path to the add-picture
 * view model. Each call casts its argument to the type its kind expects, so a kind and argument
 * that don't match throw ClassCastException.
 */
package app.thread

import androidx.core.os.bundleOf
import app.deal.post.BelraRoFragment
import app.lorlaza.picker.AdditionalImageResult
import app.lorlaza.picker.CameraImage
import app.lorlaza.picker.GalleryImages
import app.lorlaza.picker.ImagePickResult
import app.lorlaza.picker.NewThreadImageResult
import app.dialog.ConfirmationDialogFragment
import app.gallery2.UserProvidedImageSource
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity
import com.pelnono.presentation.image.FullscreenImageListActivity
import belraro.state.CloseRequested
import belraro.state.NavigateBack
import belraro.state.NavigateNext
import belraro.state.NavigationCommand
import belraro.state.OpenFullscreenImage
import belraro.state.ShowNextScreen
import belraro.state.ShowSubmissionForm
import belraro.state.BelraRoCommand

class DrareRenThreadHandler(
    private val kind: Int,
    private val activity: DrareRenThreadActivity,
) : (Any?) -> Any {
    /**
     * Every branch falls through to return Unit; the Any return type exists only to satisfy the
     * implemented function type.
     */
    override fun invoke(p0: Any?): Any {
        val activity = activity
        when (kind) {
            0 -> {
                val result = p0 as ImagePickResult
                // A new-thread result opens the submission fragment seeded with the picked images.
                // A null camera path or an empty gallery selection shows nothing.
                if (result is NewThreadImageResult) {
                    val images = result.images
                    if (images is CameraImage) {
                        val path = images.path
                        if (path != null) {
                            val fragment = BelraRoFragment()
                            // The argument key depends on the source: the camera case passes one
                            // path string, and the gallery case passes a list of URI strings.
                            fragment.arguments = bundleOf("arg:camera_path" to path)
                            activity.showFragment(fragment)
                        }
                    } else if (images is GalleryImages) {
                        if (images.uris.isNotEmpty()) {
                            val paths = images.uris.mapNotNull { it.toString() }
                            val fragment = BelraRoFragment()
                            fragment.arguments = bundleOf("arg:gallery_image_paths" to paths)
                            activity.showFragment(fragment)
                        }
                    }
                } else if (result is AdditionalImageResult) {
                    // Additional images go straight into the existing thread view model instead of
                    // opening a fragment.
                    val images = result.images
                    if (images is CameraImage) {
                        val path = images.path
                        if (path != null) {
                            activity.threadViewModel.addImages(listOf(UserProvidedImageSource(path)))
                        }
                    } else if (images is GalleryImages) {
                        val viewModel = activity.threadViewModel
                        // Gallery URIs whose path component is null are dropped, but each kept
                        // image stores the full URI string, not just its path.
                        viewModel.addImages(
                            images.uris
                                .filter { it.path != null }
                                .map { UserProvidedImageSource(it.toString()) }
                        )
                    }
                }
            }
            1 -> {
                val command = p0 as BelraRoCommand
                if (command is ShowSubmissionForm) {
                    activity.showFragment(BelraRoFragment())
                } else if (command is ShowNextScreen) {
                    activity.showNextScreen()
                } else if (command is CloseRequested) {
                    // showConfirmation decides between asking through a confirmation dialog
                    // (created with argument 2) and closing the activity at once.
                    if (command.showConfirmation) {
                        ConfirmationDialogFragment.newInstance(2)
                            .show(activity.supportFragmentManager, "ConfirmationDialogFragment")
                    } else {
                        activity.finish()
                    }
                }
            }
            2 -> {
                val command = p0 as NavigationCommand
                if (command is OpenFullscreenImage) {
                    FullscreenImageListActivity.start(activity, command.images)
                } else if (command is NavigateNext) {
                    // NavigateNext and ShowNextScreen end in the same showNextScreen call on the
                    // activity.
                    activity.showNextScreen()
                } else if (command is NavigateBack) {
                    // NavigateBack both requests a fragment back-stack pop and notifies the
                    // activity through onBackNavigation.
                    activity.supportFragmentManager.popBackStack()
                    activity.onBackNavigation()
                }
            }
            else -> {
                // This branch is reached for any kind above 2; the supplier builds it with kind 3
                // as the camera callback. The nullable path is asserted non-null, so a null path
                // throws NullPointerException.
                val path = p0 as String?
                activity.addPictureMethodViewModel.onCameraImagePath(path!!)
            }
        }
        return Unit
    }
}
