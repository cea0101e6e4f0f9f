package app.thread3

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.ParcelableSnapshotMutableState
import app.flow2.CoroutineDispatcherProvider
import app.reorder.ImageHolder
import kotlinx.coroutines.Job
import X.M_2
import X.p_2

/** ViewModel for the thread image viewer; also enqueues image downloads. */
class ThreadImageViewModel(
    val repository: CoroutineDispatcherProvider,
    val imageHolder: ImageHolder,
) :
    androidx.lifecycle.s0_2() {
    /**
     * The save state starts as null.
     */
    val saveState: ParcelableSnapshotMutableState =
        p_2.M(
            null,
            M_2.F,
        )

    val cache: i0.q_2 = i0.q_2()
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
