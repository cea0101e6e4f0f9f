/*
 * A DateFormat that pairs absolute-format options with a fixed string resource id, and checks only
 * the options for equality.
 */
package app.display

import androidx.annotation.StringRes

class AbsoluteDateWithString(
    val options: AbsoluteFormatOptions,
) : DateFormat() {
    /**
     * The id is the same for every instance, so leaving it out of equals while mixing it into
     * hashCode still gives equal objects equal hashes.
     */
    @StringRes val stringRes: Int = 2131887907

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AbsoluteDateWithString) return false

        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = options.hashCode()
        result = 31 * result + stringRes
        return result
    }

    override fun toString(): String {
        return "AbsoluteDateWithString(options=$options, stringRes=$stringRes)"
    }
}
