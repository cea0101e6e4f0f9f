/*
 * Validity status text, such as Date or Text, with an optional leading icon.
 */
package app.thread.display

import app.display.ImageResource

data class ThreadTimeValidityStatusDisplayModel(
    val status: ValidityText,
    val startIcon: ImageResource?
)
