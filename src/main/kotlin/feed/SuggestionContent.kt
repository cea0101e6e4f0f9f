package feed

/** An entry a suggestion list can hold: a [History] entry or a nested [ThreadSuggestionItem]. */
interface SuggestionContent
