package app.ui.util

import android.content.Context
import kotlin.math.roundToInt

/**
 * The dp-to-pixel conversion of the merged pricecomparison.ui.DimensionUtils, as its own class for
 * the placeholder holders, which take the result as a corner radius.
 */
object DimensionUtils {

    /** [dp] in whole pixels at the display density of [context]; a negative value is returned as it is. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float =
        if (dp < 0) dp.toFloat() else (dp * context.resources.displayMetrics.density).roundToInt().toFloat()
}
