package app.state

import app.flow2.CoroutineDispatcherProvider
import java.io.File
import java.io.FileDescriptor
import kotlinx.coroutines.withContext

/**
 * Writes resized copies of picked images into [outputDir] (the app's external cache, which may be
 * missing), off the main thread.
 */
class ImageResizer(
    val outputDir: File?,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) {
    suspend fun resizeFile(fileName: String, fileDescriptor: FileDescriptor): File =
        withContext(dispatcherProvider.io) {
            BitmapResizeJob(this@ImageResizer, fileName, fileDescriptor).resize()
        }
}
