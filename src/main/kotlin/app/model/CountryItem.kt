package app.model

/** One country of the country list, in the list's order, flagged when it belongs to the top list (CountryListLoader). */
data class CountryItem(
    val countryId: String,
    val order: Int,
    val displayText: String,
    val isTopList: Boolean,
)
