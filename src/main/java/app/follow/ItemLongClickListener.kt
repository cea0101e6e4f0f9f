/*
 * Handles long presses for three different screens, chosen by the type code given at construction;
 * target is cast to whatever the chosen branch expects. Type 0 unchecks a RichTextEditorFragment's
 * smileys button and hides the smileys unless the editor is resizable, then returns false so the
 * press is not consumed. Type 1 starts action mode in a ConversationFragment and marks the pressed
 * message as selected in its MessagesAdapter. Any other type opens a context-menu bottom sheet for
 * a pepper activity row.
 */
package app.follow

import android.view.View
import app.adapters.ConversationsHost
import app.adapters.MessagesAdapter
import app.compose.lambdas.ComposableLambda
import app.feed.viewholder.DatedActivityViewHolder
import app.feed.viewholder.MessageViewHolder
import app.fragment.ConversationFragment
import app.fragment.PepperActivitiesFragment
import app.common.navigation.MenuSheetContent
import activity.preview.UserActivityCursorBinder
import app.ui.adapters.RowState
import app.ui.sheets.showSheet2
import com.tippingcanoe.hukd.R

/**
 * If target does not match the given type, the first cast in onLongClick throws
 * ClassCastException.
 */
class ItemLongClickListener(private val target: Any, private val type: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> {
                val richEditor = target as RichTextEditorFragment
                val checkableImageButton = richEditor.smileysButton
                if (checkableImageButton.isChecked) {
                    checkableImageButton.isChecked = false
                    if (!richEditor.resizable) {
                        richEditor.hideSmileys()
                    }
                }
                return false
            }
            1 -> {
                val messages = (target as RowState).callbacks as ConversationsHost
                val tag = v.tag as MessageViewHolder
                val fragment = messages as ConversationFragment
                // Action mode is started only once, so a second long press while it is active only
                // moves the selection.
                if (fragment.actionMode == null) {
                    fragment.actionMode = fragment.requireActivity().startActionMode(fragment)
                }
                val adapter = fragment.messagesAdapter as MessagesAdapter
                val messageId = tag.messageId
                adapter.selectedPosition = tag.bindingAdapterPosition()
                // The incoming and outgoing selection states get the same message id, and
                // notifyDataSetChanged makes every row re-read it.
                adapter.outgoingMessageSelectionEnabled.stableId = messageId
                adapter.incomingMessageSelectionEnabled.stableId = messageId
                adapter.notifyDataSetChanged()
                return true
            }
            else -> {
                val navigator = (target as UserActivityCursorBinder).navigator
                // The pressed view's tag must hold its DatedActivityViewHolder, which is passed
                // with the fragment into the sheet's content lambda.
                val tag2 = v.tag as DatedActivityViewHolder
                val activitiesFragment = navigator as PepperActivitiesFragment
                val menuContent = MenuSheetContent(
                    R.string.bottom_sheet_context_menu_title_pepper_activity,
                    R.menu.fragment_pepper_activity_context_menu, null,
                    ComposableLambda(15, activitiesFragment, tag2), null, null, null, null
                )
                activitiesFragment.childFragmentManager.showSheet2(activitiesFragment.g0(), menuContent)
                return true
            }
        }
    }
}
