package app.ui.time

/** How long someone has been a member, as the membership strings group it. */
enum class CardRepository {
    LESS_THAN_A_MONTH,
    ONE_MONTH_TO_11MONTHS,
    ONE_YEAR_OR_MORE,
}
