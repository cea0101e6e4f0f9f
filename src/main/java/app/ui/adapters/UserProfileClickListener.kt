/*
 * Handles clicks on message rows of a conversation. Both kinds end the fragment's action mode, and
 * kind 0 then opens UserProfileActivity, passing the holder's messageTimestamp into createIntent.
 */
package app.ui.adapters

import android.app.Activity
import android.view.View
import app.adapters.ConversationsHost
import app.feed.viewholder.MessageViewHolder
import com.pelnono.apps.android.presentation.UserProfileActivity
import app.fragment.ConversationFragment

class UserProfileClickListener(
    val host: RowState,
    val kind: Int

) : View.OnClickListener {
    override fun onClick(view: View) {

        when (kind) {

            // Opens the profile of the clicked user
            0 ->
            {
                // host.callbacks must be a ConversationFragment that also implements
                // ConversationsHost, or these casts throw.
                val callbacks = host.callbacks as ConversationsHost
                val tag = view.tag as MessageViewHolder
                val fragment = callbacks as ConversationFragment
                fragment.finishActionMode()
                val activity: Activity = fragment.requireActivity()
                activity.startActivity(
                    UserProfileActivity.createIntent(activity, tag.messageTimestamp, null, null, false))
            }

            else ->
            {
                // Any kind other than 0 only ends the action mode; the tag cast is nullable, so an
                // untagged view still gets this far.
                val callbacks = host.callbacks as ConversationsHost
                val tag = view.tag as MessageViewHolder?
                (callbacks as ConversationFragment).finishActionMode()
            }
        }
    }
}
