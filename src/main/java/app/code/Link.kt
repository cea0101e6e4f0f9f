package app.code

/**
 * Use this class to store a link info solely.
 *
 * @param id The key for this instance.
 * @param link link stored for this instance.
 */
data class Link(
    val id: Long,
    val link: String,
) : CodeLink() {
    override fun getThreadId(): Long = id
}
