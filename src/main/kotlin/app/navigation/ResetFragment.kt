package app.navigation

import androidx.fragment.app.Fragment
import state.Scrollable

/**
 * Takes a tab's screen back to its start when its bottom item is selected again: a list screen
 * scrolls back to its top (Scrollable.reset); other screens stay as they are.
 */
fun resetFragment(fragment: Fragment) {
    if (fragment is Scrollable) {
        fragment.reset()
    }
}
