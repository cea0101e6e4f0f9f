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
import app.flow2.CoroutineDispatcherProvider
import app.reorder.ImageHolder
import app.thread.images.ThreadImageSlot
import kotlinx.coroutines.Job

/** ViewModel for the thread image viewer; also enqueues image downloads. */
class ThreadImageViewModel(
    val repository: CoroutineDispatcherProvider,
    val imageHolder: ImageHolder,
) :
    ViewModel() {
    /**
     * The save state starts as null.
     */
    val saveState: MutableState<Any?> =
        mutableStateOf(
            null,
            structuralEqualityPolicy(),
        )

    val images: SnapshotStateList<ThreadImageSlot> = SnapshotStateList()
    var pendingResult: Job? = null
    var lastUrl: String? = null

    companion object {
        @JvmStatic
        fun enqueueDownload(activity: Activity, url: String?) {
            // A null URL makes the download call do nothing.
            if (url != null) {
                val service =
                    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uri = Uri.parse(url)
                val request =
                    DownloadManager.Request(uri).setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        uri.lastPathSegment ?: "Picture",
                    ).setNotificationVisibility(1)
                service.enqueue(request)
            }
        }
    }
}
