// ThreadListFragment's placeholder and no-consent row factories.
package presentation.threadlist

import app.image.ImageLoader
import app.ui.viewholder.ItemDelegate

/**
 * The list's loading placeholder rows (the fragment's deal/voucher, discussion, feedback and voucher ticket placeholder
 * factories, R8-merged under CommentDetailLauncher / ThreadConverters / ThreadSupport): [kind] 0-3 are ViewTypeDelegate's
 * thread placeholder kinds (deal or voucher, discussion, feedback, voucher ticket).
 */
class ThreadPlaceholderAdapterDelegateFactory {
    fun createPlaceholderDelegate(layoutResId: Int, kind: Int): ItemDelegate = ViewTypeDelegate(layoutResId, kind)
}

/** The no-consent empty row (the fragment's androidx.credentials.playservices.b_2 field): ViewTypeDelegate kind 16. */
class NoConsentEmptyViewAdapterDelegateFactory {
    fun create(imageLoader: ImageLoader): ItemDelegate = ViewTypeDelegate(imageLoader)
}
