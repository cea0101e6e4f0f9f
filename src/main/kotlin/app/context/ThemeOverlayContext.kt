package app.context

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/** A context with the theme overlay [themeResId] applied over the theme of its base context. */
class ThemeOverlayContext(base: Context, @JvmField val themeResId: Int) : ContextThemeWrapper(base, themeResId)
