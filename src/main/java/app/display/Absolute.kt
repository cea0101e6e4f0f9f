/*
 * Wraps a set of absolute-format options as a DateFormat value, and takes its equality, hash and
 * string form from those options alone.
 */
package app.display


class Absolute(
    val options: AbsoluteFormatOptions,
) : DateFormat() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Absolute) return false

        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        return options.hashCode()
    }

    override fun toString(): String {
        return "Absolute(options=$options)"
    }
}
