package app.content

/** String building shared by log lines and toString() methods: R8 outlined these concatenations here. */
object ToStringHelper {
    /** [prefix], the number, then [suffix]. */
    @JvmStatic
    fun buildMessage(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** The parts joined in order. */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
