package formatting

/**
 * Formats the numbers the app shows (prices, counts) for the user's locale. The app's one kind is
 * app.format.NumberFormatterImpl; AppUtils.formatNumber does the formatting with it.
 */
interface NumberFormatter
