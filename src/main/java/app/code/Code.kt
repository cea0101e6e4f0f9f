package app.code

/**
 * Use this class to store code information.
 *
 * @param id The key for this instance.
 * @param code the code stored in app.
 */
data class Code(
    val id: Long,
    val code: String,
) : CodeLink() {
    override fun getThreadId(): Long = id
}
