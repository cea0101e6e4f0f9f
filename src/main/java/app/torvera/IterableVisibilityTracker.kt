/*
 * Tracks which list items are on screen and records when each in-app message is seen. Each list of
 * visible item ids emitted to requests is compared on the IO dispatcher with the previous set. New
 * ids go to onItemVisible, dropped ids go to onItemNoLongerVisible, and then the stored set is
 * replaced. Both handlers turn an id into a message through fetchMessage and share
 * InAppMessageState entries in listener.secondary, keyed by messageId. A visible call must
 * therefore come before its matching no-longer-visible call.
 */
package app.torvera

import components.VisibleItemsListener
import app.flow2.CoroutineDispatcherProvider
import inapp.InAppDataHolder
import inapp.InAppMessageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.dispatch.TaggedHolder
import java.util.Date

class IterableVisibilityTracker(
    scope: CoroutineScope,
    dispatcherProvider: CoroutineDispatcherProvider,
    val listener: TaggedHolder,
    val fetchMessage: suspend (Long) -> InAppDataHolder?
) : VisibleItemsListener {

    /**
     * No replay or buffer: an emit waits for the collector, and a list emitted before collection
     * starts is lost.
     */
    val requests = MutableSharedFlow<List<Long>>()
    /**
     * Read and written only inside the collector, which handles one list at a time, so the diff
     * always uses the last processed set.
     */
    private var visibleItemIds: Set<Long> = emptySet()

    init {
        scope.launch(dispatcherProvider.IO) {
            requests.collect { itemIds ->
                val visibleItemIds = itemIds.toSet()
                // Example: previous {1,2} and new list [2,3,3] give set {2,3}, so added is {3} and
                // removed is {1}; duplicate ids collapse.
                val added = visibleItemIds - this@IterableVisibilityTracker.visibleItemIds
                added.forEach { onItemVisible(it) }

                val removed = this@IterableVisibilityTracker.visibleItemIds - visibleItemIds
                removed.forEach { onItemNoLongerVisible(it) }

                this@IterableVisibilityTracker.visibleItemIds = visibleItemIds
            }
        }
    }

    suspend fun onItemVisible(itemId: Long) {
        fetchMessage(itemId)?.apply {
            Logger.logTrace()

            // A null showInInbox counts as false here; both conditions must hold.
            val isAutoPopup = showInInbox == true && trigger.type == 3

            // An existing state is reused, so isAutoPopup keeps its first value while startDate is
            // reset on every appearance.
            val inAppMessageState: InAppMessageState = this@IterableVisibilityTracker.listener.secondary.getOrPut(messageId) {
                InAppMessageState(messageId, isAutoPopup)
            }

            inAppMessageState.startDate = Date()
        }
            ?: Logger.log(
                LogCategory.ITERABLE,
                "IterableLazyColumnListener",
                "onItemVisible() IterableInAppMessage not found from item id $itemId"
            )
    }

    suspend fun onItemNoLongerVisible(itemId: Long) {
        fetchMessage(itemId)?.apply {
            Logger.logTrace()

            // This state comes from onItemVisible. If it is missing or has no startDate, only an
            // error is logged.
            val inAppMessageState = listener.secondary[messageId]

            if (inAppMessageState == null) {
                Logger.logError()
            } else if (inAppMessageState.startDate == null) {
                Logger.logError()
            } else {
                inAppMessageState.showingStayedVisibleTrack()
            }
        }
            ?: Logger.log(
                LogCategory.ITERABLE,
                "IterableLazyColumnListener",
                "onItemNoLongerVisible() IterableInAppMessage not found from item id $itemId"
            )
    }
}
