/*
 * Holds one gallery activity result: the activity, request and result codes, returned intent and
 * the updateUris callback.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent
import app.form.ui.ActivityResultHandler

data class GalleryResultHandler(
    val activity: Activity,
    override val requestCode: Int,
    val resultCode: Int,
    val data: Intent?,
    val updateUris: (Any) -> Unit
) : ActivityResultHandler()
