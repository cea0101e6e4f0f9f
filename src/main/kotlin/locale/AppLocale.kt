package locale

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * The locale the app shows its texts in: the per-app language chosen in the app when there is one,
 * else the device's first locale.
 */
fun appLocale(): Locale =
    AppCompatDelegate.getApplicationLocales().get(0) ?: LocaleListCompat.getAdjustedDefault().get(0) ?: Locale.getDefault()
