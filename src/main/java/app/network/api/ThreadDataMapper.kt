/*
 * Converts network API representations into the app's data models through one function object
 * whose integer id fixes the input type and the conversion. The caller passes a value in the first
 * argument. invoke casts it to the type that id expects and converts it using the threadCache,
 * threadMapper, errorMapper and dispatcher it reads from the shared dataStore on each call.
 * Full-thread conversions also build a rich-content parser by casting the dispatcher to
 * ThreadFeatureProvider. A value of the wrong type for the id throws ClassCastException instead of
 * producing a result.
 */
package app.network.api

import app.model.SortDirection
import app.threads.list.ThreadList
import app.wrappers.ThreadFeatureProvider
import zenmevia.ThreadFullAndAdditionalData
import zenmevia.ThreadListAndAdditionalData
import threadmapping.toThreadFullModel
import com.pelnono.network.apirepresentation.ListBannerApiRepresentation
import com.pelnono.network.apirepresentation.ThreadApiRepresentation
import com.pelnono.network.apirepresentation.ThreadFullApiRepresentation
import com.pelnono.network.apirepresentation.ThreadPreValidationResultApiRepresentation
import com.pelnono.network.apirepresentation.ThreadSuggestionApiRepresentation
import com.pelnono.network.apirepresentation.UserFullApiRepresentation
import com.pelnono.network.apirepresentation.toData
import kotlin.jvm.internal.Lambda

// Maps API representations to data models; [id] selects which mapping is applied.
class ThreadDataMapper(public val dataStore: ThreadRemoteDataStoreImpl, public val id: Int) : Lambda<Any>(2), Function2<Any?, Void?, Any> {
  /**
   * The Void? argument is never read. Ids 0 through 18 each have a branch, and every other id
   * falls through to the final else branch.
   */
  public override fun invoke(value: Any?, ignored: Void?): Any {
    return when (id) {
      0 -> {
        // Ids 0, 4, 15 and the else branch share this conversion. Its argument order puts
        // errorMapper before threadMapper, the reverse of the full-thread overload.
        val data = (value as ThreadApiRepresentation).toData(dataStore.threadCache, dataStore.errorMapper, dataStore.threadMapper)
        data
      }

      1 -> {
        // Ids 1, 2, 3, 8, 10, 12, 13, 16 and 17 all take this path. Each call creates a new
        // rich-content parser, and the cast fails if the dispatcher is not a
        // ThreadFeatureProvider.
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      2 -> {
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      3 -> {
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      4 -> {
        val data = (value as ThreadApiRepresentation).toData(dataStore.threadCache, dataStore.errorMapper, dataStore.threadMapper)
        data
      }

      5 -> {
        // The list cast is unchecked, so an element of another type only fails later, when the
        // conversion reads it.
        val userFullModels = (value as List<UserFullApiRepresentation>).toData(dataStore.threadCache, dataStore.threadMapper)
        userFullModels
      }

      6 -> {
        // Ids 6, 11 and 18 map the combined thread and additional data through the top-level
        // toThreadFullModel rather than an extension.
        val threadFullModel = toThreadFullModel(value as ThreadFullAndAdditionalData, dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      7 -> {
        val listData = value as ThreadListAndAdditionalData
        val threadCache = dataStore.threadCache
        val threadMapper = dataStore.threadMapper
        val errorMapper = dataStore.errorMapper
        val threads = listData.threads as List<ThreadApiRepresentation>
        val headerBanner = listData.headerBanner
        val explorationDefinition = listData.explorationDefinition
        val historyItem = listData.historyItem
        val threadListingContext = listData.threadListingContext
        // Without threads or a listing context only the additional data is mapped.
        if (!threads.isEmpty() && threadListingContext != null) {
          // associateBy keeps the last entry for a repeated threadId. For items with ids a, b, a,
          // key a maps to the third item.
          val contextItems = threadListingContext.contextItems.associateBy { it.threadId }
          val threadList = threads.map { thread ->
            val contextItem = contextItems[thread.id] ?: error("no context item for thread " + thread.id)
            // Only the regular threads get lastHighlightsRecommendationId; the pinned threads
            // below are converted without it.
            thread.toData(contextItem, threadCache, errorMapper, threadMapper, threadListingContext.lastHighlightsRecommendationId)
          }
          val pinnedThreads = listData.pinnedThreads as List<ThreadApiRepresentation>?
          val pinnedThreadList = if (pinnedThreads == null) emptyList() else {
            // When pinnedThreads is non-null, the pinned listing context must be too, or the
            // non-null assertion throws NullPointerException.
            val pinnedContextItems = listData.pinnedThreadListingContext!!.contextItems.associateBy { it.threadId }
            pinnedThreads.map { thread ->
              val contextItem = pinnedContextItems[thread.id] ?: error("no context item for pinned thread " + thread.id)
              thread.toData(contextItem, threadCache, errorMapper, threadMapper)
            }
          }
          // The list order comes only from the regular listing context, not from the pinned one.
          val listOrder = SortDirection.sortDirectionOf(threadListingContext.sortDirection)
          // A null banner list becomes an empty list, so ThreadList always receives a list.
          val listBanners = (listData.listBanners as List<ListBannerApiRepresentation>?)?.toData(threadCache) ?: emptyList()
          // Arguments follow the constructor order: threads, order, pinned threads, banners, then
          // the optional history, exploration and header data.
          ThreadList(
            threadList,
            listOrder,
            pinnedThreadList,
            listBanners,
            historyItem?.toData(threadCache, threadMapper, errorMapper),
            explorationDefinition?.toData(),
            headerBanner?.toData(threadCache)
          )
        } else {
          // Here the order is null, and any pinned threads or list banners in the response are
          // dropped. For example, an empty threads list with two pinned threads yields no pinned
          // entries.
          ThreadList(
            emptyList(),
            null,
            emptyList(),
            emptyList(),
            historyItem?.toData(threadCache, threadMapper, errorMapper),
            explorationDefinition?.toData(),
            headerBanner?.toData(threadCache)
          )
        }
      }

      8 -> {
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      9 -> {
        // Id 9 converts a list of suggestions, with threadMapper before errorMapper as in the
        // full-thread conversions.
        val data = (value as List<ThreadSuggestionApiRepresentation>).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper)
        data
      }

      10 -> {
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      11 -> {
        val threadFullModel = toThreadFullModel(value as ThreadFullAndAdditionalData, dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      12 -> {
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      13 -> {
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      14 -> {
        // Id 14 converts a pre-validation result and needs no rich-content parser.
        val threadPreValidationResult = (value as ThreadPreValidationResultApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper)
        threadPreValidationResult
      }

      15 -> {
        val data = (value as ThreadApiRepresentation).toData(dataStore.threadCache, dataStore.errorMapper, dataStore.threadMapper)
        data
      }

      16 -> {
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      17 -> {
        val threadFullModel = (value as ThreadFullApiRepresentation).toData(dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      18 -> {
        val threadFullModel = toThreadFullModel(value as ThreadFullAndAdditionalData, dataStore.threadCache, dataStore.threadMapper, dataStore.errorMapper, (dataStore.dispatcher as ThreadFeatureProvider).createRichContentParser())
        threadFullModel
      }

      else -> {
        // Any id outside 0 to 18, such as 19 or -1, is treated as a single thread representation.
        val data = (value as ThreadApiRepresentation).toData(dataStore.threadCache, dataStore.errorMapper, dataStore.threadMapper)
        data
      }
    }
  }
}
