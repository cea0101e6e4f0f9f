/*
 * Whenever the dialog is dismissed, by any path, the sign-in activity records RESULT_CANCELED and
 * finishes, so its caller sees a cancelled sign-in.
 */
package app.quameno

import android.app.Activity
import android.content.DialogInterface
import com.pelnono.authentication.apple.SiwaActivity

class DismissListener(private val activity: SiwaActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
