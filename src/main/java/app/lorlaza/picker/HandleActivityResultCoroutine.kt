package app.lorlaza.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.activityresult.CameraResultHandler
import app.activityresult.GalleryResultHandler

suspend fun AddPictureMethodViewModel.HandleActivityResultCoroutine(result: ActivityResult) {
    val intent = result.data
    val requestCode = result.requestCode
    val handler = when (requestCode) {
        // Request codes 20563 and 24673 must match the ones used to launch the gallery and camera;
        // any other code is ignored.
        20563 -> GalleryResultHandler(result.activity, requestCode, result.resultCode, intent, PickedMediaCallback(this@HandleActivityResultCoroutine, 0))
        24673 -> CameraResultHandler(result.activity, requestCode, result.resultCode, intent, cameraPath, PickedMediaCallback(this@HandleActivityResultCoroutine, 1))
        else -> null
    }
    handler?.let {
        run {
            if (it is CameraResultHandler) {
                if (it.requestCode == 24673) {
                    // A cancelled or failed capture is dropped
                    // without a callback.
                    if (it.resultCode == Activity.RESULT_OK) {
                        // Let the media scanner pick up the photo taken by the camera.
                        val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                        val path = it.cameraPicturePath
                        // Uri.parse only gets the path when it is not null.
                        if (path != null) {
                            scanIntent.data = Uri.parse(path)
                        }
                        it.activity.sendBroadcast(scanIntent)
                        if (path != null) {
                            // The callback only runs when a camera path exists.
                            it.updateImage.invoke(path)
                        }
                    }
                }
            } else if (it is GalleryResultHandler && it.requestCode == 20563) {
                val resultCode = it.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val list = ArrayList<Uri>()
                    val data = it.data
                    val clipData = data?.clipData
                    val onResult = it.updateUris
                    val context = it.activity
                    // With no clipData, a single-item result is read from data.data.
                    if (clipData == null) {
                        if (resultCode == Activity.RESULT_OK) {
                            val uri = data?.data
                            if (uri != null) {
                                // The permission mode is the read and write grants in the intent flags, when the
                                // picker made them persistable.
                                data!!.flags
                                // Any failure of takePersistableUriPermission propagates before
                                // onResult is invoked.
                                context.contentResolver?.takePersistableUriPermission(uri, persistableMode(data.flags))
                                onResult.invoke(listOf(uri))
                            }
                        }
                    } else {
                        if (data != null) {
                            val items = data.clipData
                            if (items != null) {
                                for (i in 0 until items.itemCount) {
                                    val itemUri = items.getItemAt(i).uri
                                    list.add(itemUri)
                                    data.flags
                                    context.contentResolver?.takePersistableUriPermission(itemUri, persistableMode(data.flags))
                                }
                            }
                        }
                        // For multiple selection this always invokes the callback, with an empty
                        // list if data had no items.
                        onResult.invoke(list)
                    }
                }
            }
        }
    }
}

// The read and write grants of a picker's result when it made them persistable; else none, as a grant
// that is not persistable cannot be taken (takePersistableUriPermission would throw).
private fun persistableMode(flags: Int): Int =
    if (flags and Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION != 0) flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) else 0
