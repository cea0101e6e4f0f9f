/*
 * On click, sets the dialog's content view to the resource from Z0(false) if L0 exists, then calls
 * g1 with a1 unless a1 is null.
 */
package app.login.dialog

import android.content.DialogInterface
import com.facebook.login.DeviceAuthDialog

class DeviceAuthRetryListener(@JvmField val dialog: DeviceAuthDialog) :
    DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    val resource = dialog.Z0(false)
    dialog.L0?.setContentView(resource)
    dialog.g1(dialog.a1 ?: return)
  }
}
