package app.model

/** Kind of a user action; [id] is the API id. The mapper picks texts and icons by the ordinal. */
enum class UserActionType(val id: Long) {
    COMMENTED(1L),
    POSTED(2L);

    companion object {
        val all: List<UserActionType> = entries

        /** Null for a null or unknown id. */
        fun findCategoryById(id: Long?): UserActionType? = id?.let { value -> entries.firstOrNull { it.id == value } }
    }
}
