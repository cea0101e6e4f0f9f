/*
 * A DateFormat pairing absolute formatting options with a DateThreshold held as switchThreshold.
 */
package app.display


data class RelativeThenAbsolute(
    val options: AbsoluteFormatOptions,
    val switchThreshold: DateThreshold
) : DateFormat()
