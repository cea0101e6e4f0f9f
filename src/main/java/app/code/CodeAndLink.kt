package app.code

/**
 * Use this class to store code and link combination.
 *
 * @param id The key for this instance.
 * @param code the code stored in app.
 * @param link link stored for code & link info.
 */
data class CodeAndLink(
    val id: Long,
    val code: String,
    val link: String,
) : CodeLink() {
    override fun getThreadId(): Long = id
}
