/*
 * A SpanFactory that produces a CommentClickSpan from a regular comment's data holder and a
 * callback that takes a User.
 */
package app.display

import android.content.Context
import actions.CommentClickSpan
import com.pelnono.presentation.threaddetail.CommentDisplayModel

class RepliedToClickable(
    val dataHolder: CommentDisplayModel.DataHolder.Regular,
    val onSpanClicked: (User) -> Unit,
) : SpanFactory {
    override fun createSpan(context: Context): Any = CommentClickSpan(dataHolder, onSpanClicked)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Because this compares runtime classes, a subclass instance never equals this one, even
        // when it has the same data holder.
        if (javaClass != other?.javaClass) return false

        other as RepliedToClickable

        // The callback is left out of both equality and hashing, so two factories with different
        // lambdas but the same holder count as equal.
        if (dataHolder != other.dataHolder) return false

        return true
    }

    override fun hashCode(): Int {
        return dataHolder.hashCode()
    }

    override fun toString(): String {
        return "RepliedToClickable(dataHolder=$dataHolder, onSpanClicked=$onSpanClicked)"
    }
}
