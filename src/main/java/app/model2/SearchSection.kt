/*
 * Combines a search section with its items, matched by searchSectionHash against parentHash.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation

data class SearchSection(
    @Embedded val searchSectionEntityAndChildren: SearchSectionEntityAndChildren,
    @Relation(parentColumn = "searchSectionHash", entityColumn = "parentHash")
    val searchSectionItem: List<@JvmSuppressWildcards SearchSectionItem>,
)
