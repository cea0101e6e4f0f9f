package app.sponsored

import app.thread.display.DiscussionThreadDisplayModel

/** A sponsored discussion card in a list, active or expired, with the ad data its clicks report. */
abstract class DiscussionState : ItemPresentation() {
    abstract val dataHolder: ExpiredDiscussionDataHolder
    abstract val thread: DiscussionThreadDisplayModel
}
