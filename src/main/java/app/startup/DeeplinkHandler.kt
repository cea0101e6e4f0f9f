/*
 * Serves one context in two roles: it receives Adjust deeplinks and opens them through the
 * dispatch activity, and it creates SQLite open helpers whose database files go in the no-backup
 * directory. The two roles share only the context.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.adjust.sdk.OnDeeplinkResponseListener
import com.pelnono.presentation.dispatch.DispatchActivity
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Used for intercepting adjust deeplinks.
 */
class DeeplinkHandler(
    private val context: Context
) : OnDeeplinkResponseListener, SupportSQLiteOpenHelper.Factory {
    override fun launchReceivedDeeplink(deeplink: Uri): Boolean {
        val intent = Intent(context, DispatchActivity::class.java)
        intent.data = deeplink
        // The new-task flag is required because the context may not be an activity, and starting
        // an activity from a non-activity context needs it.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Returning false tells the Adjust SDK not to open the deeplink itself, since it was
        // already launched above.
        return false
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // A null or empty name would mean an in-memory database, which has no file to place in the
        // no-backup directory, so it is rejected.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        // Only the name and callback carry over from the incoming configuration; the context comes
        // from this handler, and data loss during recovery is allowed.
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    }
}
