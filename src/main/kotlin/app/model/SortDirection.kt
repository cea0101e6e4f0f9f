package app.model

/**
 * Order of a thread list. Ordinal 0 sorts ascending and 1 descending (the DAO queries key on it);
 * [apiValue] is the API and database form.
 */
enum class SortDirection(val apiValue: String) {
    ASCENDING("asc"),
    DESCENDING("desc");

    companion object {
        /** The stored form back to the constant; null when no constant has it. */
        fun fromValue(value: String): SortDirection? = entries.firstOrNull { it.apiValue == value }

        /** The API form to the constant; the API representation is validated first, so it must match. */
        fun sortDirectionOf(apiValue: String): SortDirection = entries.first { it.apiValue == apiValue }
    }
}
