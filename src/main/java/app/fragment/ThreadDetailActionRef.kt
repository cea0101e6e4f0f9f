/*
 * Dispatches one (Any) -> Unit callback to a ThreadDetailViewModel action picked by kind, casting
 * the argument to whatever type that action expects. Most codes call a view model method directly.
 * Codes 2 and 18 instead build a navigation target, wrap it with Events.wrap and pass it to l of
 * eventLiveData. Codes 3 and 4 repeat 0 and 1, codes 19 to 28 repeat 5 to 14, and the else branch
 * repeats 15.
 */
package app.fragment

import android.net.Uri
import app.common.navigation.OpenDestination2
import app.common.navigation.OpenUri
import app.events.Events
import app.fragment.tabs.DataHolder
import app.threaddetail.ThreadDataHolder
import app.threaddetail.ThreadHeaderDataHolder
import app.threaddetail.ThreadKey
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

/**
 * kind is fixed per instance; if the argument does not have the type its code casts to, invoke
 * throws ClassCastException.
 */
class ThreadDetailActionRef(
    private val receiver: ThreadDetailViewModel,
    val kind: Int
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Unit = when (kind) {
        0 -> receiver.trackClick(p1 as ThreadHeaderDataHolder)
        1 -> receiver.openDestinationFromClick(p1 as ThreadHeaderDataHolder)
        // Expects a string, which is parsed as a Uri and wrapped as OpenUri.
        2 -> Events
            .wrap(OpenUri(Uri.parse(p1 as String)))
            .let(receiver.eventLiveData::l)
        3 -> receiver.trackClick(p1 as ThreadHeaderDataHolder)
        4 -> receiver.openDestinationFromClick(p1 as ThreadHeaderDataHolder)
        5 -> receiver.openCommentLink(p1 as ThreadDataHolder)
        6 -> receiver.copyCommentText(p1 as ThreadDataHolder)
        7 -> receiver.onCommentActionSelected(p1 as ThreadDataHolder)
        8 -> receiver.goToBottom2(p1 as ThreadDataHolder)
        // The argument is ignored here, as it is for code 23.
        9 -> receiver.sendThreadShareEvent()
        10 -> receiver.startUserActivity2(p1 as ThreadDataHolder)
        11 -> receiver.sendCommentAction(p1 as ThreadDataHolder)
        12 -> receiver.sortCommentsHot(p1 as ThreadDataHolder)
        13 -> receiver.sortCommentsCold(p1 as ThreadDataHolder)
        14 -> receiver.copyVoucherCode(p1 as ThreadDataHolder)
        15 -> receiver.onCommentClicked(p1 as ThreadDataHolder)
        16 -> receiver.showThreadOptions(p1 as ThreadKey)
        // Description link clicks have no handling
        17 -> Unit
        18 -> {
            // threadInfo may be null, and then a null thread id goes into OpenDestination2.
            val threadInfo = receiver.threadInfo
            val destination = (p1 as DataHolder).destination
            Events
                .wrap(OpenDestination2(destination, "event", "deal", threadInfo?.threadId()))
                .let(receiver.eventLiveData::l)
        }
        19 -> receiver.openCommentLink(p1 as ThreadDataHolder)
        20 -> receiver.copyCommentText(p1 as ThreadDataHolder)
        21 -> receiver.onCommentActionSelected(p1 as ThreadDataHolder)
        22 -> receiver.goToBottom2(p1 as ThreadDataHolder)
        23 -> receiver.sendThreadShareEvent()
        24 -> receiver.startUserActivity2(p1 as ThreadDataHolder)
        25 -> receiver.sendCommentAction(p1 as ThreadDataHolder)
        26 -> receiver.sortCommentsHot(p1 as ThreadDataHolder)
        27 -> receiver.sortCommentsCold(p1 as ThreadDataHolder)
        28 -> receiver.copyVoucherCode(p1 as ThreadDataHolder)
        else -> receiver.onCommentClicked(p1 as ThreadDataHolder)
    }
}
