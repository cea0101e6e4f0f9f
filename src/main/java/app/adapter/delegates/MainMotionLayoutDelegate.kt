/*
 * Enables or disables the MotionLayout toolbar transition for the bottom navigation item, so the
 * toolbar animation runs only on some screens. The transition is looked up once at construction.
 * Init applies the item restored from the saved bundle, or initialItem when there is none.
 */
package app.adapter.delegates

import android.os.Bundle
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionScene
import androidx.core.os.BundleCompat
import com.pelnono.presentation.home.BottomItem
import com.tippingcanoe.hukd.R

class MainMotionLayoutDelegate(
    val motionLayout: MotionLayout,
    initialItem: BottomItem,
    savedInstanceState: Bundle?
) {
    val toolbarTransition: MotionScene.Transition = motionLayout.getTransition(R.id.transition_toolbar)

    var selectedItem: BottomItem? = null

    /**
     * Home and Profile enable the transition. Inbox, Notifications and Search disable it. Any
     * other item leaves the current setting untouched.
     */
    fun updateTransition(selectedItem: BottomItem) {
        if (selectedItem is BottomItem.Home || selectedItem is BottomItem.Profile) {
            toolbarTransition.isEnabled = true
        } else if (selectedItem is BottomItem.Inbox) {
            toolbarTransition.isEnabled = false
        } else if (selectedItem == BottomItem.Notifications || selectedItem == BottomItem.Search) {
            toolbarTransition.isEnabled = false
        }
    }

    init {
        val currentItemFromState = savedInstanceState?.getBundle("state:main_motion_layout_delegate")?.let {
            BundleCompat.getParcelable(it, "state:current_bottom_item", BottomItem::class.java)
        }
        updateTransition(currentItemFromState ?: initialItem)
    }
}
