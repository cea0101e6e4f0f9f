/*
 * Writes the comment gaps for one list inside a single Room transaction by running
 * SaveSectionsLauncher with the DAOs, queries and dispatchers taken from the deal. The method then
 * returns a count.
 */
package app.database

import androidx.room.withTransaction
import app.criteria.SearchCriteria
import app.sync2.SaveSectionsLauncher

internal class SaveCommentGaps(
    private val listKey: SearchCriteria,
    private val gaps: List<CommentGapEntity>,
) {
    suspend operator fun invoke(deal: LorlazaComponents): Int {
        val itemDao = deal.itemDao
        val key = listKey.getKey()
        itemDao.database.withTransaction {
            SaveSectionsLauncher(
                listKey = key,
                gaps = gaps,
                queries = deal.queries,
                dispatchers = deal.dispatchers
            ).emitInit(
                daoHolder = deal.daoHolder,
                transactionWriter = deal.transactionWriter,
                repository = deal.itemRepository,
                itemDao = itemDao,
                marker = deal.marker
            )
        }
        // The count is the size of the input list, not the number of rows the launcher actually
        // wrote.
        return gaps.size
    }
}
