/*
 * Produces a value or starts an action for a DrareRenThreadActivity, selected by kind. Kind 0 and
 * any unknown kind return the activity's view model factory. Kind 1 opens a chooser for picking
 * several images, and kind 2 asks the add-picture view model to take a photo. Both launch kinds
 * return Unit.
 */
package app.thread

import android.content.Intent
import android.provider.MediaStore
import app.camera.CameraLaunchRequest
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity
import com.tippingcanoe.hukd.R

class DrareRenThreadSupplier(
    private val kind: Int,
    private val activity: DrareRenThreadActivity,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelFactory
        1 -> {
            // Fails early if the view model has not been injected yet.
            activity.addPictureMethodViewModel
            val title = activity.getString(R.string.image_picker_add_image)
            // The chooser is launched through ActivityStarter, so its result returns to the
            // activity under request code 20563.
            val startForResult: (Intent, Int) -> Unit = ActivityStarter(0, activity)
            val intent = Intent("android.intent.action.OPEN_DOCUMENT")
            intent.action = "android.intent.action.GET_CONTENT"
            intent.addCategory("android.intent.category.OPENABLE")
            intent.addFlags(64)
            intent.addFlags(1)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // Multiple selection is allowed. The handler's GalleryImages case therefore takes a
            // list of URIs, not a single one.
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
            val chooser = Intent.createChooser(intent, title)
            startForResult(chooser!!, 20563)
            Unit
        }
        2 -> {
            activity.addPictureMethodViewModel.takePhoto(
                CameraLaunchRequest(DrareRenThreadHandler(3, activity), ActivityStarter(1, activity))
            )
            Unit
        }
        else -> activity.viewModelFactory
    }
}
