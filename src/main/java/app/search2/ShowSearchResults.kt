/*
 * A SearchCommand that holds a query string, printed as ShowSearchResults(query=...).
 */
package app.search2

data class ShowSearchResults constructor(val query: String): SearchCommand() {
    override fun toString(): String {
        return "ShowSearchResults(query=$query)"
    }
}
