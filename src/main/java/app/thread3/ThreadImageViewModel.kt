/*
 * Holds the image viewer's state. loadImages runs on repository.main, reads the thread's images
 * off that thread through readSafely, refills images, and records its Job in pendingResult.
 * saveState and lastUrl are public holders that this class never writes. enqueueDownload hands a
 * URL to the system DownloadManager.
 */
package app.thread3

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.toDomainList
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Success
import app.reorder.ImageHolder
import app.thread.images.ThreadImageSlot
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import safecall.readSafely

/** ViewModel for the thread image viewer; also enqueues image downloads. */
class ThreadImageViewModel(
    val repository: CoroutineDispatcherProvider,
    val imageHolder: ImageHolder,
) :
    ViewModel() {
    /**
     * With the structural equality policy, assigning a value equal to the current one does not
     * notify readers.
     */
    val saveState: MutableState<Any?> =
        mutableStateOf(
            null,
            structuralEqualityPolicy(),
        )

    /**
     * This is a snapshot list, so composables that read it update when loadImages clears or fills
     * it.
     */
    val images: SnapshotStateList<ThreadImageSlot> = SnapshotStateList()
    /**
     * Each loadImages call replaces this Job without cancelling the previous one, so the load that
     * finishes last decides the list contents.
     */
    var pendingResult: Job? = null
    var lastUrl: String? = null

    /**
     * The thread's images as stored with the thread (thread_image_lists, in their order) into [images]; the list is
     * cleared first, and a failed read leaves it empty (StateDispatcher.onImageListLoaded of the other version).
     */
    fun loadImages(threadId: Long): Job = viewModelScope.launch(repository.main) {
        val store = imageHolder.store.localDataStore
        // Only a Success result adds items; any other result leaves the list empty.
        val result = store.readSafely(store.client.io) { richContentDao2.load(threadId).toDomainList() }
        // The list is cleared after the read returns, so the old images stay visible while
        // loading.
        images.clear()
        if (result is Success) {
            @Suppress("UNCHECKED_CAST")
            images.addAll(result.value as List<ThreadImageSlot>)
        }
    }.also { pendingResult = it }

    companion object {
        @JvmStatic
        fun enqueueDownload(activity: Activity, url: String?) {
            // A null url enqueues nothing.
            if (url != null) {
                val service =
                    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uri = Uri.parse(url)
                // Saves into the public Downloads directory under the URI's last path segment; for
                // example, a/b/img.jpg is saved as img.jpg. When the URI has no path segment,
                // "Picture" is used.
                val request =
                    DownloadManager.Request(uri).setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        uri.lastPathSegment ?: "Picture",
                    ).setNotificationVisibility(1)
                // The download id returned by enqueue is not kept, so the download cannot be
                // queried later.
                service.enqueue(request)
            }
        }
    }
}
