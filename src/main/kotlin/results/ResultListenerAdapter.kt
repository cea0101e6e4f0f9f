package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner

/**
 * A [FragmentResultListener] that hands each result to [listener]; [owner] is the lifecycle owner it
 * is registered with.
 */
class ResultListenerAdapter(
    private val listener: (String, Bundle) -> Unit,
    val owner: LifecycleOwner
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        listener(requestKey, result)
    }
}
