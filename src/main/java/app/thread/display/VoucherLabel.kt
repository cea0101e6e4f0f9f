/*
 * Voucher label: optional start icon, its text, and separate text and background colors.
 */
package app.thread.display

import app.display.ColorSpec
import app.display.FormattedText
import app.display.ImageResource

data class VoucherLabel(
    val startIcon: ImageResource?,
    val text: FormattedText,
    val textColor: ColorSpec,
    val backgroundColor: ColorSpec
)
