package searchsection

/** The kinds of section header in the search suggestions: each gets its own header delegate. */
enum class SectionType {
    THREAD_SUGGESTION,
    SUGGESTION,
    HISTORY,
}
