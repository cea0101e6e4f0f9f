package app.drawable2

import android.os.Handler
import android.os.Looper

/** Creates a handler associated with the main looper. */
object MainHandlerFactory : () -> Handler {
    /**
     * Every call builds a new Handler, so callers cache the result.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
