/*
 * On click, passes request code 56 and a one-entry array holding
 * SharedHelpers.readImagePermission() to G0 on the owner's target, which must be a Fragment.
 */
package app.follow

import android.view.View
import androidx.fragment.app.Fragment
import app.holder.ModeHolder
import app.ui.support.SharedHelpers

class PermissionClickListener(private val owner: ModeHolder) : View.OnClickListener {
    private val requestCode = 56

    override fun onClick(v: View) {
        (owner.target as Fragment).G0(requestCode, arrayOf(SharedHelpers.readImagePermission()))
    }
}
