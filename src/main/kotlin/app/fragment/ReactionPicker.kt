package app.fragment

import android.view.View
import android.widget.PopupMenu
import com.pelnono.presentation.comment.Reaction
import com.tippingcanoe.hukd.R

private val reactionTitles = mapOf(
    Reaction.LIKE to R.string.comment_reaction_like,
    Reaction.FUNNY to R.string.comment_reaction_funny,
    Reaction.HELPFUL to R.string.comment_reaction_helpful
)

/**
 * The reaction picker on a comment's like button (the first commit's R8-merged popup helper): the three reactions,
 * the chosen one handed to [onReaction].
 */
fun showReactionPicker(anchor: View, onReaction: (Reaction) -> Unit) {
    val picker = PopupMenu(anchor.context, anchor)
    Reaction.values().forEach { picker.menu.add(0, it.ordinal, it.ordinal, reactionTitles.getValue(it)) }
    picker.setOnMenuItemClickListener { item ->
        onReaction(Reaction.values()[item.itemId])
        true
    }
    picker.show()
}
