package app.text

/** String building for log lines: R8 outlined this concatenation here. */
object HashCombiner {
    /** [prefix], the first number, [middle], then the second number. */
    @JvmStatic
    fun buildMessage(first: Int, second: Int, prefix: String, middle: String): String = prefix + first + middle + second
}
