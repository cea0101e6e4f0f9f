package app.display

import androidx.annotation.DrawableRes

/**
 * An icon button: the drawable, its tint and whether it is shown activated (e.g. a saved bookmark
 * or a subscribed bell).
 */
data class ListItemModel(
    @param:DrawableRes val iconRes: Int,
    val iconTint: ColorSpec? = null,
    val isActivated: Boolean = false,
    // A button waiting for its action (a save in progress): the label beside it is hidden meanwhile.
    val isLoading: Boolean = false,
)
