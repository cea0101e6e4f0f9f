package app.search2

/** A one-shot command of the search screen: show the results of a query, or a global command. */
sealed class SearchCommand
