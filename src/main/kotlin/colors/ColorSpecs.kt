package colors

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.display.ColorAttribute
import app.display.ColorInteger
import app.display.ColorResource
import app.display.ColorSpec

/** The colour [color] stands for in this context: a literal value, a colour resource or a theme attribute. */
fun Context.resolveColor(color: ColorSpec): Int = when (color) {
    is ColorInteger -> color.value
    is ColorResource -> ContextCompat.getColor(this, color.resId)
    is ColorAttribute -> {
        val value = TypedValue()
        theme.resolveAttribute(color.attrResId, value, true)
        if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
    }
    else -> throw IllegalArgumentException("unknown colour $color")
}
