package app.display

import androidx.annotation.DrawableRes

/**
 * Contains the content to display when showing an icon snackbar.
 *
 * @property resId The image resource to display.
 * @property gravity Dictates the position for the icon.
 */
data class IconDisplayModel(@DrawableRes val resId: Int, val gravity: IconPosition)
