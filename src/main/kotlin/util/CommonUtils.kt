package util

import app.list.StableIdRegistry
import app.threaddetail.CommentsHeaderId
import app.threaddetail.DescriptionBodyAndFooterId
import app.threaddetail.DescriptionHeaderId
import app.threaddetail.DescriptionUser
import app.threaddetail.Gallery
import com.pelnono.presentation.thread.ThreadType
import emptystate.FooterTimed

object CommonUtils {

    /**
     * The thread detail's placeholder rows, shown until the thread is loaded, in the screen's
     * order: the image list (deals and vouchers), the description's header, its user, its body
     * and footer, then the comments header. Ids come from [uniqueIdProvider], stable per row kind.
     */
    @JvmStatic
    fun createInitialThreadDetail(uniqueIdProvider: StableIdRegistry, threadType: ThreadType): List<FooterTimed> {
        val rows = ArrayList<FooterTimed>()
        if (threadType == ThreadType.DEAL || threadType == ThreadType.VOUCHER) {
            rows.add(Gallery(uniqueIdProvider.getStableIdOf(0, Gallery::class)))
        }
        rows.add(DescriptionHeaderId(uniqueIdProvider.getStableIdOf(0, DescriptionHeaderId::class)))
        rows.add(DescriptionUser(uniqueIdProvider.getStableIdOf(0, DescriptionUser::class)))
        rows.add(DescriptionBodyAndFooterId(uniqueIdProvider.getStableIdOf(0, DescriptionBodyAndFooterId::class)))
        rows.add(CommentsHeaderId(uniqueIdProvider.getStableIdOf(0, CommentsHeaderId::class)))
        return rows
    }
}
