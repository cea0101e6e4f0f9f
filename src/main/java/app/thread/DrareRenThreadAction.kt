/*
 * A zero-argument callback that forwards a picker to DrareRenThreadActivity.handleViewEffect. Mode
 * 0 passes the holder's current picker, and any other mode passes PickerNone.
 */
package app.thread

import app.lorlaza.picker.PickerHolder
import app.lorlaza.picker.PickerNone
import app.lorlaza.picker.PickerSource
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity
import kotlin.jvm.internal.Lambda
import command.GlobalCommandHandler as GlobalCommandBinding

class DrareRenThreadAction(val activity: DrareRenThreadActivity, val source: PickerSource, val binding: GlobalCommandBinding, val mode: Int): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                DrareRenThreadActivity.handleViewEffect(activity, (source as PickerHolder).picker, binding)
            }

            else -> {
                // The cast still throws if source is not a PickerHolder, even though this branch
                // never reads the holder's picker.
                source as PickerHolder
                DrareRenThreadActivity.handleViewEffect(activity, PickerNone, binding)
            }
        }
    }
}
