package notifications

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.iterable.iterableapi.IterableActionContext
import com.iterable.iterableapi.IterableUrlHandler

/**
 * Opens the URL of an Iterable message (push or in-app) from the application, in a new task.
 * When that fails, the failure is logged and false tells Iterable to open the URL itself.
 */
class IterableNotificationHandler(@JvmField val application: Application) : IterableUrlHandler {
    override fun handleIterableURL(uri: Uri, actionContext: IterableActionContext): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
            true
        } catch (th: Throwable) {
            Logger.error(LogCategory.ERROR, "IterableNotificationHandler", "iterable notification url handler failed", th)
            false
        }
    }
}
