package app.common.navigation

import B3.g_2
import androidx.lifecycle.J_2
import androidx.lifecycle.k_2
import androidx.lifecycle.l
import androidx.lifecycle.z_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Owns its own lifecycle registry and mirrors only start and stop from the observed lifecycle; on
 * destroy it detaches itself from the held LiveData.
 */
class LiveDataLifecycleOwner(
    lifecycle: J_2,
    liveDataToClean: MutableLiveData<*>,
) : LifecycleOwner, l {
    private val liveData: LiveData<*> = liveDataToClean
    private val lifecycleRegistry: J_2 = J_2(this)

    init {
        // Registers as an observer so start, stop and destroy callbacks from the parent lifecycle
        // arrive here.
        lifecycle.o(this)
    }

    override fun S(): g_2 {
        return lifecycleRegistry
    }

    override fun c(owner: LifecycleOwner) {
        lifecycleRegistry.i0(z_2.ON_START)
    }

    override fun d(owner: LifecycleOwner) {
        k_2.a(owner)
    }

    override fun f(owner: LifecycleOwner) {
        lifecycleRegistry.i0(z_2.ON_STOP)
    }

    override fun h(owner: LifecycleOwner) {
        // Nothing to do here
    }

    override fun i(owner: LifecycleOwner) {
        // Removes this owner's observers from the LiveData when the parent is destroyed.
        liveData.k(this)
    }

    override fun l(owner: LifecycleOwner) {
        k_2.c(owner)
    }
}
