package attrs

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** Reads theme attributes of a context. */
object DrawableUtils {

    /** The boolean the theme of [context] sets for [attr], or [defaultValue] when it sets none. */
    @JvmStatic
    fun resolveBoolean(@AttrRes attr: Int, context: Context, defaultValue: Boolean): Boolean {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return defaultValue
        return if (value.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else defaultValue
    }
}
