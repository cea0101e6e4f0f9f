/*
 * Back-key handling for the sign-in dialog: back steps through the web view's history, and only
 * when no page is left to go back to does it dismiss the dialog.
 */
package app.quameno

import android.content.DialogInterface
import android.view.KeyEvent
import com.pelnono.authentication.apple.SiwaActivity

class KeyListener(private val activity: SiwaActivity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on key-up makes one press navigate once instead of twice, once for the down
        // event and again for the up event.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack()
            } else {
                dialog.dismiss()
            }
        }
        // Back is consumed, so the dialog's default back handling never runs.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
