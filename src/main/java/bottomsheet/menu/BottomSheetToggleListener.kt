/*
 * Click listener that flips a bottom sheet between expanded and collapsed: an expanded sheet
 * collapses, and a sheet in any other state, such as hidden or settling, expands. The event value
 * 0 and every other value lead to the same switch.
 */
package bottomsheet.menu

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetToggleListener(
    private val bottomSheetBehavior: BottomSheetBehavior<*>,
    private val event: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (event) {
            0 -> {
                // toggle between expanded and collapsed
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            else -> {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
