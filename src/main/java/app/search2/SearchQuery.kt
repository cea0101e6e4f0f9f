/*
 * Search criteria that holds the typed query text, printed as Query(query=...).
 */
package app.search2

data class SearchQuery constructor(val query: String): SearchCriteria() {
    override fun toString(): String {
        return "Query(query=$query)"
    }
}
