/*
 * Sealed base of drawer rows; accepts holds only for an equal value and cannot be overridden.
 */
package app.drawer

import emptystate.FooterTimed

sealed class NavigationDrawerDisplayModel : FooterTimed {
    final override fun accepts(other: Any?) =
            this == other
}
