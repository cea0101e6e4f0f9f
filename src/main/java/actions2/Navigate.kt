package actions2

import display.model.PositionIndex

/**
 * View action that moves to the given position index.
 */
internal data class Navigate(
    val index: PositionIndex
) : ViewAction()
