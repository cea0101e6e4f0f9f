package app.adapter.delegates

import android.os.Bundle
import com.pelnono.presentation.home.BottomItem
import androidx.core.os.BundleCompat

/**
 * Holds the bottom item back stack and the home item that starts it.
 */
class HomeNavigationState(
    val host: BottomNavigationViewDelegate,
    val homeItem: BottomItem.Home,
    savedInstanceState: Bundle?
) {

    /**
     * Initial capacity 2. The delegate keeps at most home plus one other item.
     */
    val backStack = ArrayDeque<BottomItem>(2)

    init {
        // Restores the back stack of bottom items saved with the instance state.
        savedInstanceState?.getBundle("state:bottom_navigation_back_stack_delegate")
            ?.let { BundleCompat.getParcelableArray(it, "state:item_back_stack", BottomItem::class.java) }
            ?.forEach { backStack.addLast(it as BottomItem) }
    }

    /**
     * Back leaves the item on top of the stack for the one below it, which the bar then selects;
     * with one item or none left the press is not consumed.
     */
    fun onBackPressed(): Boolean {
        if (backStack.size < 2) {
            return false
        }
        backStack.removeLast()
        val previousItem = backStack.last()
        host.selectedItem = previousItem
        host.navigationView.selectedItemId = previousItem.itemId
        return true
    }
}
