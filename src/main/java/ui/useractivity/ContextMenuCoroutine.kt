/*
 * Builds a context menu sheet for one activity, with a title, a menu resource and a selection
 * callback bound to that activity, then shows it on the main dispatcher.
 */
package ui.useractivity

import com.tippingcanoe.hukd.R
import kotlinx.coroutines.withContext
import navigation.ContextMenuSheet

internal suspend fun UserActivityListViewModel.openContextMenu(activity: UserActivity) {
    val menu = ContextMenuSheet(
        R.string.bottom_sheet_context_menu_title_pepper_activity,
        R.menu.fragment_pepper_activity_context_menu,
        { itemId: Int -> onContextMenuItemSelected(activity, itemId) }
    )
    withContext(dispatchers.main) {
        showContextMenu(menu)
    }
}
