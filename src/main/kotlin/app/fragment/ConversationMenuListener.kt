package app.fragment

import android.os.Bundle
import androidx.loader.app.LoaderManager
import app.feed.viewholder.MessageCompactViewHolder
import com.tippingcanoe.hukd.R

/**
 * The menu of a message that was not sent (RowClickListener shows it on a tap of the message): "send again" posts the
 * buffered message anew, "delete" drops it from the buffer. [holder] is the message's row; its messageId holds the
 * buffer id (MessagesAdapter binds it so). Each starts the fragment's loader of that id unless one already runs; the
 * composer is locked until its result (ConversationFragment.onLoadComplete unlocks it).
 */
class ConversationMenuListener(
    private val fragment: ConversationFragment,
    private val holder: MessageCompactViewHolder,
) : (String, Bundle) -> Unit {

    override fun invoke(key: String, result: Bundle) {
        val loaderManager = LoaderManager.getInstance(fragment)
        when (result.getInt("result_key:item_id")) {
            R.id.menu_send_again -> if (loaderManager.getLoader<Any>(R.id.loader_post_message_again) == null) {
                val args = Bundle(5)
                args.putString("arg:form_id", fragment.formId)
                args.putLong("arg:buffer_id", holder.messageId)
                args.putString("arg:username", fragment.username)
                args.putLong("arg:recipient_id", fragment.recipientId)
                args.putParcelable("arg:ocular_context", fragment.ocularContext)
                loaderManager.initLoader(R.id.loader_post_message_again, args, fragment.loaderCallback)
                fragment.isPostingMessage = true
                fragment.updateInputState()
            }
            R.id.menu_delete -> if (loaderManager.getLoader<Any>(R.id.loader_delete_buffer_message) == null) {
                val args = Bundle(1)
                args.putLong("arg:buffer_id", holder.messageId)
                loaderManager.initLoader(R.id.loader_delete_buffer_message, args, fragment.loaderCallback)
                fragment.isPostingMessage = true
                fragment.updateInputState()
            }
        }
    }
}
