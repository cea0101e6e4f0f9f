package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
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

    /**
     * Puts the icons [startRes] and [topRes] (0 = none) beside the text of [textView], each tinted
     * with the colour resource [tintRes] (the search filters' switches and deal type options).
     */
    @JvmStatic
    fun setTintedDrawable(context: Context, textView: TextView, @DrawableRes startRes: Int, @DrawableRes topRes: Int,
                          @ColorRes tintRes: Int, mutate: Boolean) {
        val start = if (startRes != 0) getDrawable(context, startRes)?.also { tint(context, it, tintRes, mutate) } else null
        val top = if (topRes != 0) getDrawable(context, topRes)?.also { tint(context, it, tintRes, mutate) } else null
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, null, null)
    }
}
