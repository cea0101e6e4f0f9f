/*
 * Builds a coroutine block that wraps an item's event data in a ThreadEvent and dispatches it.
 */
package app.threaddetail

import app.forum.ThreadEvent
import app.items.DisplayItem
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.CoroutineScope

fun dispatchItemEvent(
    viewModel: ThreadDetailViewModel,
    item: DisplayItem
): suspend CoroutineScope.() -> Unit = {
    viewModel.eventDispatcher.dispatch(ThreadEvent(item.eventData()))
}
