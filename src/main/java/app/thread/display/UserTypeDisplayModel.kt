/*
 * User type badge: an icon that is required and an optional background color.
 */
package app.thread.display

import app.display.ColorSpec
import app.display.ImageResource

data class UserTypeDisplayModel(
    val icon: ImageResource,
    val backgroundColor: ColorSpec?
)
