package app.sponsored

import app.thread.display.ThreadDisplayModel

/** A sponsored feedback card in a list, active or expired, with the ad data its clicks report. */
abstract class FeedbackState : ItemPresentation() {
    abstract val dataHolder: FeedbackDataHolder
    abstract val thread: ThreadDisplayModel
}
