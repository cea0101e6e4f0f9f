/*
 * Holds an instant in epoch milliseconds together with the DateFormat used to show it, and two
 * models are equal only when both the instant and the format match.
 */
package app.display


class DateDisplayModel(
    val millisSinceEpoch: Long,
    val format: DateFormat,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DateDisplayModel) return false

        if (millisSinceEpoch != other.millisSinceEpoch) return false
        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode XORs the high 32 bits into the low 32 bits, so instants that differ only
        // above bit 31 still get different hashes.
        var result = millisSinceEpoch.hashCode()
        result = 31 * result + format.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateDisplayModel(millisSinceEpoch=$millisSinceEpoch, format=$format)"
    }
}
