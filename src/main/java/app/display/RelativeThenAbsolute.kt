package app.display

import dateformat.DrawableUtils

/**
 * Date format holding absolute options together with a switch threshold value.
 */
data class RelativeThenAbsolute(
    val options: AbsoluteFormatOptions,
    val switchThreshold: GetThreadFullUseCase
) : DrawableUtils()
