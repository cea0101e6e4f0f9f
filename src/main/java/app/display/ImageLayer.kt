package app.display

import androidx.annotation.DrawableRes
import image.ErrorReporter
import app.db.converter.ActionTimestampParser

/**
 * An image comprised of [resIdList]
 *
 * @property resIdList The XML resource list of drawable to display.
 * @property transformation Transformations to apply to the Bitmap.
 * @property tint The color(s) with which to tint the image.
 */
data class ImageLayer(
    @param:DrawableRes val resIdList: kotlin.collections.List<Int>,
    override val transformation: ActionTimestampParser? = null,
    val tint: ColorSpec? = null
) : ErrorReporter()
