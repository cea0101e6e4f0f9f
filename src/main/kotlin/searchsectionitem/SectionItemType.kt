package searchsectionitem

/** The kinds of row in a search suggestions section: suggestions, preloaded rows and history. */
enum class SectionItemType {
    SUGGESTION,
    PRELOADED,
    HISTORY,
}
