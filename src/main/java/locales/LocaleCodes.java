/*
 * Holds a fixed list of eight two-letter language codes, built with Kotlin's listOf in the order
 * written.
 */
package locales;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class LocaleCodes {
    public static final List SUPPORTED_LANGUAGES;

    static {
        String[] arr = new String[]{"de", "es", "en", "fr", "it", "nl", "pl", "sv"};
        SUPPORTED_LANGUAGES = CollectionsKt.listOf(arr);
    }
}
