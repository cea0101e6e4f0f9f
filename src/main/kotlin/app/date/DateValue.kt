package app.date

/** A point in time as milliseconds since the epoch; two values are equal when their millis are. */
class DateValue(@JvmField val millis: Long) {

    /** The millis under the name the pickers' results read them by. */
    val value: Long get() = millis

    override fun equals(other: Any?): Boolean = other is DateValue && compareValues(millis, other.millis)

    override fun hashCode(): Int = hashValue(millis)

    override fun toString(): String = "DateValue(millis=$millis)"

    companion object {
        @JvmStatic
        fun compareValues(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun hashValue(millis: Long): Int = millis.hashCode()
    }
}
