/*
 * Deletes the rows in the sponsored items store matching the criteria's summary.
 */
package app.database

import exploration.Criteria2

class ClearListTask(
    private val criteria: Criteria2,
) {
    suspend operator fun invoke(db: SponsoredItemsStore) {
        db.dao.deleteWhere(criteria.summary)
    }
}
