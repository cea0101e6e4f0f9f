package app.code

/**
 * The type of a thread. [id] is stored in the database and [value] is the API form. Mappers branch
 * on the ordinal (0 deal, 1 voucher, 2 discussion, 3 feedback, 4 referral offer).
 */
enum class ThreadType(val id: Long, val value: String) {
    DEAL(1L, "deal"),
    VOUCHER(2L, "voucher"),
    DISCUSSION(3L, "discussion"),
    FEEDBACK(4L, "feedback"),
    REFERRAL_OFFER(5L, "referral_offer");

    companion object {
        fun isValid(value: String): Boolean = entries.any { it.value == value }

        /** Null for a null or unknown value. */
        fun fromValue(value: String?): ThreadType? = entries.firstOrNull { it.value == value }

        /** Null for a null or unknown id. */
        fun fromId(id: Long?): ThreadType? = entries.firstOrNull { it.id == id }

        fun isValid(id: Long): Boolean = fromId(id) != null

        /** The type of the API's type id; an id the app does not know is an error. */
        fun toData(id: Long): ThreadType = fromId(id) ?: throw IllegalArgumentException("Unknown thread type id $id")
    }
}
