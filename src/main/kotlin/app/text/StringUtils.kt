package app.text

/** Checks on user-typed text. */
object StringUtils {

    /** True for null, "" and text of whitespace only. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** True for "" and text of whitespace only. */
    @JvmStatic
    fun isEmptyOrBlank(text: CharSequence): Boolean = text.isBlank()
}
