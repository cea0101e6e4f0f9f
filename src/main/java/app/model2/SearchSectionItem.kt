/*
 * Pairs a section item with its optional destination and an untyped list of suggestions.
 */
package app.model2

data class SearchSectionItem(
    val searchSectionItemEntityAndChildren: SearchSectionItemEntityAndChildren,
    val destinationEntityAndChildren: DestinationEntityAndChildren?,
    val threadSuggestions: List<*>?
)
