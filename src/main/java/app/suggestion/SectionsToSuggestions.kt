/*
 * Turns raw suggestion section data into typed suggestion sections, filtering each section's items
 * first, and returns them in input order inside one Success.
 */
package app.suggestion

import app.state.GlobalError
import filtering.filterItems
import mapping.toDestination
import model.SuggestionSectionData
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import search.Filter
import feed.SuggestionSection
import sections.SuggestionsSection
import feed.ThreadSuggestionSection
import tracking.toClickEvent

// Maps every section and stops at the first failure
internal object SectionsToSuggestions :
    (List<SuggestionSectionData>) -> AbstractTask {
    override fun invoke(sections: List<SuggestionSectionData>): AbstractTask {
        // Sized to the input because each section adds at most one entry.
        val suggestions = ArrayList<SuggestionsSection>(sections.size)
        for (section in sections) {
            val requestItem = section.requestItem
            // A section with a request item becomes a thread suggestion with a destination and
            // optional click event, filtered with THREAD_SUGGESTION; others use the SUGGESTION
            // filter and carry only type, items, title and expanded.
            val suggestionSection: AbstractTask = if (requestItem != null) {
                when (val items = section.items.filterItems(Filter.THREAD_SUGGESTION)) {
                    is Success -> Success(
                        ThreadSuggestionSection(
                            section.type,
                            items.value,
                            section.title,
                            section.expanded,
                            requestItem.toDestination(),
                            section.informationButton?.toClickEvent()
                        )
                    )
                    is Failure -> Failure(items.error)
                }
            } else {
                when (val items = section.items.filterItems(Filter.SUGGESTION)) {
                    is Success -> Success(
                        SuggestionSection(
                            section.type,
                            items.value,
                            section.title,
                            section.expanded
                        )
                    )
                    is Failure -> Failure(items.error)
                }
            }
            // For sections A, B, C where B's filter fails, the result is Failure with B's error,
            // and C is never filtered; an empty input gives Success of an empty list.
            when (suggestionSection) {
                is Success -> suggestions.add(suggestionSection.value as SuggestionsSection)
                is Failure -> return Failure(suggestionSection.error)
            }
        }
        return Success(suggestions)
    }
}
