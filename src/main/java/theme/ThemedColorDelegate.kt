package theme

import androidx.compose.ui.graphics.Color
import kotlin.reflect.KProperty

/**
 * Swaps between [lightColor] and [darkColor] based on [isDark].
 */
class ThemedColorDelegate(
  private val lightColor: Color,
  private val darkColor: Color,
  private val isDark: Boolean,
) {
  /**
   * Only the flag given at construction chooses the color, so a theme change needs a new instance.
   */
  operator fun getValue(thisRef: ThemeColors, property: KProperty<*>):Color =
    if (isDark) darkColor else lightColor
}
