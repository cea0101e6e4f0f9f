/*
 * Turns a path into a resized file and returns Success with it, or Failure with a DefaultError. A
 * path that exists on disk is opened read-only directly. Any other path is treated as a content
 * uri: its display name is queried first, then its descriptor is opened.
 */
package app.state

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import java.io.File

suspend fun GetResizedImageFileFromUriUseCase.openFileLambda(path: String): AbstractTask {
    val uri = Uri.parse(path)
    val file = File(path)
    var result: File? = null
    // A null cursor or a null display name makes the function return Failure early.
    if (!file.exists()) {
        // Not a local file path, so resolve it as a content uri
        val name = resolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            val displayName = cursor.getString(index)
            cursor.close()
            displayName
        } ?: return Failure(DefaultError())
        // A null descriptor skips resizing and leaves result null.
        resolver.openFileDescriptor(uri, "r", null)?.use { descriptor ->
            result = fileHandler.resizeFile(name, descriptor.fileDescriptor)
        }
    } else {
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            ?.use { descriptor ->
                result = fileHandler.resizeFile(file.name, descriptor.fileDescriptor)
            }
    }
    // A null result from either branch, with no descriptor or no resized file, becomes Failure.
    return result?.let { Success(it) } ?: Failure(DefaultError())
}
