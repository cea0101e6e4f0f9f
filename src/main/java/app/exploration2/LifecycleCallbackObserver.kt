/*
 * Ties work to a lifecycle, chosen by an integer kind fixed at construction, and casts the untyped
 * owner and callback fields in each callback. The public constructor takes any kind; the
 * EmojiCompat constructor always yields kind 1 with the Lifecycle as owner.
 */
package app.exploration2

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import host.ViewModelSnackbarHost
import app.exploration3.ViewPagerHost

// Kinds 0, 2, 3 and 4 keep a page change callback registered while resumed,
// kind 1 loads EmojiCompat after the first resume, other kinds release the host on destroy.
class LifecycleCallbackObserver private constructor(
    private val kind: Int,
    private val owner: Any,
    private val callback: Any?,
): DefaultLifecycleObserver {
    constructor(owner: LifecycleOwner, callback: Any?, kind: Int) : this(kind, owner, callback)
    constructor(initializer: EmojiCompatInitializer, lifecycle: Lifecycle) : this(1, lifecycle, initializer)

    /**
     * The owner parameter goes unused; each branch reads the stored this.owner.
     */
    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            0, 2, 3, 4 -> (this.owner as ViewPagerHost).viewPager
                    .registerOnPageChangeCallback(this.callback as ViewPager2.OnPageChangeCallback)
            1 -> {
                // API 28 and above take the Handler.createAsync path for the main looper handler, and older
                // versions use a plain Handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The load runs 500 ms after the first resume, and only if EmojiCompat has been
                // configured.
                handler.postDelayed({ if (EmojiCompat.isConfigured()) EmojiCompat.get().load() }, 500L)
                (this.owner as Lifecycle).removeObserver(this)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (kind) {
            // Paired with the register in onResume, so the callback is only registered while
            // resumed.
            0, 2, 3, 4 -> (this.owner as ViewPagerHost).viewPager
                    .unregisterOnPageChangeCallback(this.callback as ViewPager2.OnPageChangeCallback)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0, 1, 2, 3, 4 -> Unit
            else -> {
                // Other kinds detach from the host's registry, clear the host, then run the
                // optional callback last.
                val host = this.owner as ViewModelSnackbarHost
                host.lifecycleRegistry.removeObserver(this)
                host.clear()

                (this.callback as Function0<*>?)?.invoke()
            }
        }
    }
}
