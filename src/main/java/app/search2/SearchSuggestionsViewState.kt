/*
 * Base for the search screen's states, compared only by concrete class and item list.
 */
package app.search2

sealed class SearchSuggestionsViewState {

    abstract val items: List<Any>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two different subclasses holding equal items still compare unequal.
        if (javaClass != other?.javaClass) return false
        other as SearchSuggestionsViewState
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

}
