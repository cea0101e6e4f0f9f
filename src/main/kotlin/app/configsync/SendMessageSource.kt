package app.configsync

import account.cleanup.UserProfileUseCase
import android.content.Context
import app.api.PepperHttpClient
import app.entity.ConversationEntity
import app.entity.ConversationListEntity
import app.feed.json.MessageJsonReader
import app.feed.json.SyncResult
import app.persist.SyncResultStore
import app.sync.SyncableTask
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException
import com.pelnono.apps.android.api.exception.SyncableException
import com.pelnono.apps.android.app.PepperApplication
import device.HardwareIds

/**
 * Sends one private message (SendMessageTask, ConversationFromBufferTask): POST conversation/{id}/messages, or
 * conversation/with-user-name/{username}/messages for a conversation not known yet, through the client's
 * sendMessage / sendMessageToUser. The unsent buffer row [bufferId] (InsertMessageWorker's) goes when the
 * answered message is stored; a failed send leaves it flagged 1 with the server's message (the error bubble and its
 * "send again / delete" menu). [conversationId] is the conversation the server answered with. The conversation row
 * and its inbox place are then written from the sent message, inserted when [insertConversation] (a new conversation)
 * else updated, as ConversationMessagesTask does after a fetch: the other user is the sent message's recipient, not
 * [recipientId] (the screen's, which is the conversation's id when ConversationActivity was opened without one).
 * Inferred: the two flags are the screen loader's mark_as_read / insert_conversation pair; [markAsRead] has no use in a
 * send. [formId] is carried, not sent.
 */
class SendMessageSource(
    context: Context,
    private val markAsRead: Boolean,
    private val insertConversation: Boolean,
    private val userId: Long,
    private val bufferId: Long,
    private val formId: String?,
    conversationId: Long,
    private val username: String?,
    private val content: String?,
    recipientId: Long,
    private val ocularContext: OcularContext?,
    private val dispatcher: UserProfileUseCase,
) : SyncableTask(context) {

    @JvmField
    var conversationId: Long = conversationId

    override fun performRequest(pepperHttpClient: PepperHttpClient): Int {
        val result = SyncResult()
        val reader = MessageJsonReader(context, result, null, dispatcher, 0, 0)
        val database = PepperApplication.databaseStatic
        try {
            val hardwareId = HardwareIds.from(context.contentResolver)
            if (conversationId > -1L) {
                pepperHttpClient.sendMessage(reader, hardwareId, conversationId, content, ocularContext)
            } else {
                pepperHttpClient.sendMessageToUser(reader, hardwareId, username, content, ocularContext)
            }
        } catch (e: SyncableException) {
            // The buffer row stays, shown as not sent (flag 1) with the server's reason when there is one.
            val statement = database.messageDao().resetStatement
            val stmt = statement.acquire()
            try {
                stmt.bindLong(1, FLAG_FAILED.toLong())
                val message = (e as? HttpStatusCodeSyncableException)?.errorMessage
                if (message == null) stmt.bindNull(2) else stmt.bindString(2, message)
                stmt.bindLong(3, bufferId)
                database.runInTransaction { stmt.executeUpdateDelete() }
            } finally {
                statement.release(stmt)
            }
            throw e
        }
        if (reader.conversationId != -1L) {
            conversationId = reader.conversationId
        }
        database.runInTransaction {
            database.messageDao().deleteMessage(bufferId)
            SyncResultStore.executeDatabaseOperation(database, result)
            if (reader.firstMessageId > -1L && conversationId > -1L) {
                val sent = reader.firstSentTime
                val listEntry = ConversationListEntity(conversationId, "inboxConversations", 6, sent)
                val conversation = ConversationEntity(conversationId, true, if (insertConversation) 1 else 0, false, true,
                    reader.firstMessageId, reader.timestampMillis, sent, reader.messageData.recipient)
                if (insertConversation) {
                    database.conversationDao().insertConversation(conversation, listEntry)
                } else {
                    database.conversationDao().updateConversation(conversation, listEntry)
                }
            }
        }
        return 1
    }

    companion object {
        const val FLAG_FAILED = 1
    }
}
