package app.config

import android.content.Context
import app.entity.MessageEntity
import app.entity.RichContentEntity
import com.pelnono.apps.android.app.PepperApplication
import model.Source

/**
 * The first step of a send (SendMessageTask): the message is stored at once as an unsent "buffer" row, so the
 * conversation shows it while it is sent. The row is keyed by its buffer id [timestamp] (the message id is -1: no
 * server id yet), flagged 6 ("sending", as MessagesAdapter shows it), in the conversation [conversationId] or, before
 * the first message of a new one, under [username] (the screen's messages_conversation_name selection). Its text is
 * the rich content of object type 5 keyed by the buffer id (the messages query's buffer join; ConversationFromBufferTask
 * reads it back to send again). SendMessageSource then removes the row or marks it failed.
 */
class ConversationCreateSource(
    private val context: Context,
    private val timestamp: Long,
    private val userId: Long,
    private val conversationId: Long,
    private val username: String?,
    private val recipientId: Long,
    private val content: String?,
) : Source() {

    override fun count(): Int {
        val database = PepperApplication.databaseStatic
        database.runInTransaction {
            database.messageDao().insertMessage(
                MessageEntity(-1L, timestamp, conversationId, true, username, null, FLAG_SENDING, false, true,
                    recipientId, userId, true, timestamp, timestamp),
            )
            database.richContentDao().insertAll(arrayListOf(RichContentEntity(timestamp, content ?: "", OBJECT_TYPE_BUFFER, "")))
        }
        return 1
    }

    companion object {
        const val FLAG_SENDING = 6
        const val OBJECT_TYPE_BUFFER = 5
    }
}
