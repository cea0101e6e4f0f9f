/*
 * Holds one camera activity result: the activity, request and result codes, returned intent, saved
 * picture path and an image-update callback.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent
import app.form.ui.ActivityResultHandler

data class CameraResultHandler(
    val activity: Activity,
    override val requestCode: Int,
    val resultCode: Int,
    val data: Intent?,
    val cameraPicturePath: String?,
    val updateImage: (Any) -> Unit
) : ActivityResultHandler()
