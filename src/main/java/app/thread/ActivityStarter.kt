/*
 * Wraps a DrareRenThreadActivity as an (Intent, Int) function that starts the given intent for a
 * result, using the Int as the request code.
 */
package app.thread

import android.content.Intent
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity

class ActivityStarter(
    private val kind: Int,
    private final val activity: DrareRenThreadActivity,
) : (Intent, Int) -> Unit {
    override fun invoke(p0: Intent, p1: Int) = when (kind) {
        0 -> activity.startActivityForResult(p0, p1)
        else -> activity.startActivityForResult(p0, p1)
    }
}
