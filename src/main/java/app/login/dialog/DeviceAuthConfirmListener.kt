/*
 * Click listener that holds a user id, permissions, an access token and optional expiration and
 * refresh dates, and passes them all to the dialog's Y0 on any button press.
 */
package app.login.dialog

import T4.L_2
import android.content.DialogInterface
import com.facebook.login.DeviceAuthDialog
import java.util.Date

class DeviceAuthConfirmListener(
    @JvmField val dialog: DeviceAuthDialog,
    @JvmField val userId: String,
    @JvmField val permissions: L_2,
    @JvmField val accessToken: String,
    @JvmField val expirationDate: Date?,
    @JvmField val refreshDate: Date?
) : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    dialog.Y0(userId, permissions, accessToken, expirationDate, refreshDate)
  }
}
