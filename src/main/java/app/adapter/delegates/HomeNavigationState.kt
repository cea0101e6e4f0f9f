package app.adapter.delegates

import android.os.Bundle
import com.pelnono.presentation.home.BottomItem
import util.BundleUtils

/**
 * Holds the bottom item back stack and the home item that starts it.
 */
internal class HomeNavigationState(
    val host: Authentication<*>,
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
            ?.let { BundleUtils.getParcelableArray(it, "state:item_back_stack", BottomItem::class.java) }
            ?.forEach { backStack.addLast(it as BottomItem) }
    }
}
