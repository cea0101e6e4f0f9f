package app.ui.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes a fragment's view lifecycle owners (viewLifecycleOwnerLiveData) and runs [onViewDestroyed]
 * when each view's lifecycle is destroyed, so what the view held (a pager's adapter) does not outlive
 * it. It stops observing once the fragment itself is destroyed.
 */
class ViewLifecycleCleanup(
    private val fragment: Fragment,
    private val onViewDestroyed: () -> Unit,
) : Observer<LifecycleOwner?> {

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(this@ViewLifecycleCleanup)
            }
        })
    }

    override fun onChanged(value: LifecycleOwner?) {
        value?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onViewDestroyed()
            }
        })
    }
}
