package app.common.navigation

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/** Colours read from the current theme. */
object ThemeColors {

    /** The colour [attr] resolves to in the theme of [context]; throws if the theme lacks it. */
    @JvmStatic
    @ColorInt
    fun resolve(context: Context, @AttrRes attr: Int): Int =
        MaterialColors.getColor(context, attr, "Theme attribute $attr is not set")

    /** The value [attr] resolves to in the theme of [context] (its resourceId names a colour resource). */
    @JvmStatic
    fun resolveAttribute(context: Context, @AttrRes attr: Int): TypedValue {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value
    }
}
