package locale

import android.os.LocaleList
import java.util.Locale

object LocaleUtil {
    /** The first locale of [locales]: the one the texts are shown in. */
    @JvmStatic
    fun primaryLocale(locales: LocaleList): Locale = locales.get(0)
}
