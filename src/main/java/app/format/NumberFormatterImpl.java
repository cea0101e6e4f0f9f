package app.format;

import java.text.NumberFormat;
import java.util.List;

import formatting.NumberFormatter;
import locales.LocaleCodes;

import notifications.ContextProvider;

public final class NumberFormatterImpl implements NumberFormatter {

    public final NumberFormat numberFormat;

    public NumberFormatterImpl() {
        // the value is unused; only the field read is kept
        List dateFormats = LocaleCodes.SUPPORTED_LANGUAGES;
       // The locale is read once, so later changes to the system locale are not picked up.
       this.numberFormat = NumberFormat.getInstance( ContextProvider.getSystemLocale());
}
}
