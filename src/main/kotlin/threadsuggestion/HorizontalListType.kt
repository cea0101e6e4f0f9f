package threadsuggestion

/** The horizontal lists of the search suggestions: suggested deals and suggested vouchers. */
enum class HorizontalListType {
    SEARCH_SUGGESTION_DEAL,
    SEARCH_SUGGESTION_VOUCHER,
}
