package app.search2

/** What the search screen is searching for, such as a typed query. */
sealed class SearchCriteria
