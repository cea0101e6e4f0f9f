package app.state

import android.content.ContentResolver
import app.flow2.CoroutineDispatcherProvider
import app.paging2.AbstractTask
import kotlinx.coroutines.withContext

/**
 * Turns a picked image (a file path or a content uri) into a resized file ready for upload.
 */
class GetResizedImageFileFromUriUseCase(
    val resolver: ContentResolver,
    val fileHandler: ImageResizer,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) {
    suspend operator fun invoke(path: String): AbstractTask =
        withContext(dispatcherProvider.io) { openFileLambda(path) }
}
