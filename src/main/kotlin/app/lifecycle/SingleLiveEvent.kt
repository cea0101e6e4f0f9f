package app.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The view models' channel for one-off effects and commands (snackbars, navigation): each value
 * set is handed to an observer once; an observer that comes back later (a re-created screen) does
 * not get it again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /** Set by [setValue], cleared by the first delivery. */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            // compareAndSet lets only one delivery through per value set.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    /** Sets [value] from any thread: it is handed on from the main thread. */
    fun post(value: T) = postValue(value)

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
