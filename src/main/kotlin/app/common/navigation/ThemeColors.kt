package app.common.navigation

import android.content.Context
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
}
