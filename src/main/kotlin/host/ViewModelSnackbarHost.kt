package host

import androidx.lifecycle.Lifecycle

/** A host LifecycleCallbackObserver releases on destroy: it leaves [lifecycleRegistry], then the host is cleared. */
interface ViewModelSnackbarHost {
    val lifecycleRegistry: Lifecycle

    fun clear()
}
