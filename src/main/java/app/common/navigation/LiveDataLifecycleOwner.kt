/*
 * Gives one MutableLiveData an owner that mirrors the host's start and stop. Observers added with
 * this owner are active only while the host is started, and all are removed when the host is
 * destroyed.
 */
package app.common.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

class LiveDataLifecycleOwner(
    lifecycle: Lifecycle,
    liveDataToClean: MutableLiveData<*>,
) : LifecycleOwner, DefaultLifecycleObserver {
    private val liveData: LiveData<*> = liveDataToClean
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        // The host brings a new observer up to its current state, so a host that has already
        // started calls onStart at once.
        lifecycle.addObserver(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onStart(owner: LifecycleOwner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Nothing to do here
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the observers are dropped here; the registry itself is not moved to DESTROYED.
        liveData.removeObservers(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
