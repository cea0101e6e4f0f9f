/*
 * Declares the getters that a feedback thread header row must supply, and fixes how two rows are
 * compared for list updates. accepts is final, so every subclass is compared the same way. Two
 * rows match only when they are the same concrete class and every displayed value is equal,
 * including the time, title, subtitle and description getters that this class does not declare.
 */
package app.threaddetail

import app.common.ErrorReporter
import app.display.BackgroundResource
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.TextModel
import app.sponsored.ItemPresentation

internal abstract class FeedbackThreadHeaderModel(id: Int) : ItemPresentation(id) {

    abstract fun getFeedbackTitle(): TextModel

    abstract fun getSubmissionDate(): DateDisplayModel

    abstract fun getRatingModel(): ColorSpec

    abstract fun getViewReplyText(): ErrorReporter

    abstract fun getEditResponseText(): ErrorReporter

    abstract fun getDismissResponseText(): ErrorReporter

    abstract fun getPurchasedItem(): TextModel

    abstract fun getFeedbackId(): TextModel

    abstract fun getTopPadding(): BackgroundResource

    final override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        // Rows of different subclasses never match, even with equal values, because the classes
        // must be identical.
        if (javaClass != other?.javaClass) return false
        // This cast cannot fail, because the class check above already passed.
        other as FeedbackThreadHeaderModel

        // Every compared value must be equal. Any difference, for example in padding alone,
        // returns false so the row is treated as changed.
        if (timeMillis != other.timeMillis) return false
        if (getTitle() != other.getTitle()) return false
        if (getTitleMaxLines() != other.getTitleMaxLines()) return false
        if (getSubmissionDate() != other.getSubmissionDate()) return false
        if (getRatingModel() != other.getRatingModel()) return false
        if (getFeedbackTitle() != other.getFeedbackTitle()) return false
        if (getSubtitle() != other.getSubtitle()) return false
        if (getDescription() != other.getDescription()) return false
        if (getPurchasedItem() != other.getPurchasedItem()) return false
        if (getFeedbackId() != other.getFeedbackId()) return false
        if (getTopPadding() != other.getTopPadding()) return false
        if (getViewReplyText() != other.getViewReplyText()) return false
        if (getEditResponseText() != other.getEditResponseText()) return false
        if (getDismissResponseText() != other.getDismissResponseText()) return false

        return true
    }
}
