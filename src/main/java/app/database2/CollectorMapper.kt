/*
 * Transforms each list emitted upstream before passing it downstream, looking up destinations
 * through destinationDao. Mode 0 yields a map from each thread to its destination. Any other mode
 * yields a filtered list of SearchHistoryItem.
 */
package app.database2

import kotlinx.coroutines.flow.FlowCollector
import app.model2.SearchHistoryItem
import app.model2.SearchHistoryItemEntityAndChildren
import app.model2.ThreadFromCriteriaSponsoredThread

public class CollectorMapper(
  public val downstream: FlowCollector<Any?>,
  public val destinationDao: DestinationDao,
  public val mode: Int,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (mode) {
      0 -> {
        // Pairs every sponsored thread with its looked-up destination
        @Suppress("UNCHECKED_CAST")
        val threads = value as List<ThreadFromCriteriaSponsoredThread>
        downstream.emit(threads.associateWith {
          // A null hash maps the thread to null without calling findByHash.
          it.criteria.informationButtonDestinationHash?.let { hash -> destinationDao.findByHash(hash) }
        })
      }
      else -> {
        // Keeps only the history items whose destination could be found
        @Suppress("UNCHECKED_CAST")
        val items = value as List<SearchHistoryItemEntityAndChildren>
        // One findByHash call is made per item, in list order.
        downstream.emit(items.mapNotNull { item ->
          destinationDao.findByHash(item.searchHistoryItemEntity.destinationHash)?.let {
            SearchHistoryItem(item, it)
          }
        })
      }
    }
  }
}
