/*
 * Wraps a Kotlin function so it serves as both a Play services success listener and an activity
 * result callback, forwarding each delivered value to it.
 */
package app.feed.json

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener

internal class ConsumerCallback<T>(
        // Kotlin lambda/function callback
        callback: (T) -> Unit,
        // type selector for call behavior
        private val type: Int
) : OnSuccessListener<T>, ActivityResultCallback<ActivityResult> {

    private val callback: (T) -> Unit

    init {
        this.callback = callback
    }


    override fun onActivityResult(next: ActivityResult) {
        // This is an unchecked cast to an erased T, so a type mismatch surfaces only where the
        // callback uses the value.
        callback.invoke(next as T)
    }

    override fun onSuccess(result: T) {
        when (type) {
            0 -> callback.invoke(result)
            1 -> callback.invoke(result)
            else -> callback.invoke(result)
        }
    }
}
