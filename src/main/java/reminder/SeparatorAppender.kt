/*
 * Adds " | " after a non-null string; null becomes empty.
 */
package reminder

object SeparatorAppender : (String?) -> String {

    override fun invoke(value: String?): String {
        return value?.let { "$it | " } ?: ""
    }
}
