/*
 * Free-text search criterion whose key comes from the query via ComposeSupport.sha1Hex, so equal
 * queries share a key.
 */
package app.criteria

import app.compose.widgets.ComposeSupport

data class SearchQuery(
    val query: String
) : SearchCriteria() {

    override fun getKey(): String
        = ComposeSupport.sha1Hex(query)

    override fun toString(): String = "Query(query=$query)"
}
