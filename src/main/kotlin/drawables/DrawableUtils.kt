package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Tints icons in place (the settings rows, toolbar icons). */
object DrawableUtils {

    /** The drawable [drawableRes] of [context] (its theme applied). */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)

    /** Tints [drawable] with [color]; with [mutate] it is mutated first so shared copies stay untinted. */
    @JvmStatic
    fun tint(drawable: Drawable, @ColorInt color: Int, mutate: Boolean) {
        val target = if (mutate) drawable.mutate() else drawable
        DrawableCompat.setTint(target, color)
    }

    /** Tints [drawable] with the colour resource [colorRes] of [context]. */
    @JvmStatic
    fun tint(context: Context, drawable: Drawable, @ColorRes colorRes: Int, mutate: Boolean) {
        tint(drawable, ContextCompat.getColor(context, colorRes), mutate)
    }
}
