/*
 * Wraps a screen state of any type T as an Event.
 */
package app.common.navigation

import presentation.threadlist.Event

data class ScreenStateEvent<T>(
    val screenState: T
) : Event()
