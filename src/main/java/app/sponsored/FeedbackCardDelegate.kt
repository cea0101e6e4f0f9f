/*
 * Adapts BaseDiscussionDelegate for sponsored feedback cards. It passes both thread-card delegates
 * and every click callback straight to the base class. variant3 chooses the adapter view type and
 * whether cards are inflated under the expired theme overlay.
 */
package app.sponsored

import android.content.Context
import android.view.ViewGroup
import app.presentation.thread.BaseDiscussionDelegate
import app.presentation.thread.FeedbackThreadCardDelegate
import app.thread.display.ThreadInfo
import com.tippingcanoe.hukd.R
import androidx.appcompat.view.ContextThemeWrapper

internal class FeedbackCardDelegate(
        threadCardDelegate: FeedbackThreadCardDelegate,
        expiredThreadCardDelegate: FeedbackThreadCardDelegate,
        onItemClick: (SponsoredDataHolder) -> Unit,
        onReplyClick: (ThreadInfo) -> Unit,
        onBadgeClick: (ThreadInfo) -> Unit,
        onShareClick: (SponsoredDataHolder) -> Unit,
        onMenuClick: (SponsoredDataHolder) -> Unit,
        private val variant3: Int
) : BaseDiscussionDelegate(
        threadCardDelegate,
        expiredThreadCardDelegate,
        onItemClick,
        onReplyClick,
        onBadgeClick,
        onShareClick,
        onMenuClick
) {
    /**
     * Only 0 gives the active view type; 1 and every other value give the expired one.
     */
    override fun getItemViewType(): Int = when (variant3) {
        0 -> R.id.adapter_delegate_view_type_sponsored_feedback
        else -> R.id.adapter_delegate_view_type_sponsored_feedback_expired
    }

    /**
     * Only exactly 1 gets the expired theme, so a value such as 2 gives the expired view type with
     * the base context.
     */
    override fun createContext(parent: ViewGroup): Context = when (variant3) {
        1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
        else -> super.createContext(parent)
    }
}
