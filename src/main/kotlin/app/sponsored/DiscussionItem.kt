package app.sponsored

import app.thread.display.DealOrVoucherDisplayModel

/** A sponsored deal card in a list, active or expired, with the ad data its clicks report. */
abstract class DiscussionItem : ItemPresentation() {
    abstract val dataHolder: DiscussionDataHolder
    abstract val thread: DealOrVoucherDisplayModel
}
