package theme

import kotlin.reflect.KProperty

/**
 * Swaps between [lightColor] and [darkColor] based on [isDark].
 */
class ThemedColorDelegate(
  private val lightColor: Long,
  private val darkColor: Long,
  private val isDark: Boolean,
) {
  /**
   * Only the flag given at construction chooses the color, so a theme change needs a new instance.
   */
  operator fun getValue(thisRef: ThemeColors, property: KProperty<*>):Long =
    if (isDark) darkColor else lightColor
}
