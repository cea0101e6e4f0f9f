/*
 * Replaces the rows for a list of thread refs. It deletes their ids from two user tables in
 * separate transactions, then converts the refs to deal, price, offer and list-item rows that
 * Item2 writes. Finally it passes their navigation targets to client.clearUserBadges.
 */
package app.sync2

import app.sync2.ItemDao as ApiClient
import androidx.room.CoroutinesRoom
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.threads.list.ThreadRef
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ClearUserBadgesCoroutine(time: Marker, client: ApiClient, dao: UserFullMetaDao, dispatcher: CoroutineDispatcherProvider,entities: List<ThreadRef>) {
    val ids = entities.map { it.id() }
    // Each execute call is its own transaction, so if the second delete fails, the first one stays
    // committed.
    CoroutinesRoom.execute(dao.db, true, DeleteUserRowsCallable(ids, dao, 0))
    CoroutinesRoom.execute(dao.db, true, DeleteUserRowsCallable(ids, dao, 1))

        val dealList = entities.toDealList()
        val priceInfoList = entities.toPriceInfoList()
        val offerItemLists = entities.toOfferItemLists()
        val listItems = entities.toListItems()
        CoroutinesRoom.execute(dao.db, true, Item2(dao, offerItemLists, listItems, dealList, priceInfoList, 3))
        client.clearUserBadges(dispatcher, time, entities.collectNavigationTargets())

}
