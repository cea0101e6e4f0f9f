/*
 * Cursor loader for the messages of one conversation. It joins sender and recipient user columns
 * and orders by buffer id, then send time, both newest first. Before each background load it reads
 * the conversation's reply flag from the conversations table into canReply, then hands the message
 * query to the superclass.
 */
package app.messages.loaders;

import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import app.content.contracts.ContentUris;
import app.ui.actions.PepperContentContract;

import android.content.Context;
import android.database.Cursor;

import com.pelnono.apps.android.app.PepperApplication;

import app.data.cursor.UriCursorLoader;

public final class MessagesCursorLoader extends UriCursorLoader {

    /**
     * Id of the conversation whose reply flag is read; it must be set before loading, since -1 is
     * otherwise queried as is.
     */
    public long conversationId = -1L;
    public boolean canReply;

    public MessagesCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, PepperContentContract.messagesUri,
                new String[]{
                        "messages_id",
                        "messages_buffer_id",
                        "messages_conversation_id",
                        "messages_conversation_name",
                        "messages_sender_connected_user",
                        "messages_sender",
                        "messages_error",
                        "users_sender.users_username AS users_sender_username",
                        "users_sender.users_icon_list_url AS users_sender_avatar",
                        "users_sender.users_has_profile_user_type_banner AS users_sender_has_profile_user_type_banner",
                        "messages_recipient",
                        "users_recipient.users_username AS users_recipient_username",
                        "users_recipient.users_icon_list_url AS users_recipient_avatar",
                        "messages_read",
                        "messages_sent",
                        "messages_flag",
                        "rich_content_content",
                        "rich_content_object_id",
                        "rich_content_object_type",
                        "rich_content_tags_info"
                },
                selection, selectionArgs, "messages_buffer_id DESC, messages_sent DESC");
        // Replies start allowed until a load reads the stored flag; onReset turns this back to
        // false.
        canReply = true;
    }

    @Override
    public void onReset() {
        super.onReset();
        canReply = false;
    }

    @Override
    public Cursor loadInBackground() {
        SupportSQLiteQueryBuilder query = SupportSQLiteQueryBuilder.builder(PepperContentContract.getTableName(ContentUris.conversationsUri));
        query.columns(new String[]{
                "conversations_can_reply"
        });
        // The id is bound as a string argument, so 42 becomes "42".
        query.selection("conversations_id = ?", new String[]{String.valueOf(this.conversationId)});

        Cursor cursorCanUserReply = PepperApplication.databaseStatic.query(query.create(), null);
        if (cursorCanUserReply != null && cursorCanUserReply.moveToFirst()) {
            // Only a stored 1 allows replying, and any other integer forbids it. When the cursor
            // is null or has no row, canReply keeps its previous value.
            this.canReply = (1 == cursorCanUserReply.getInt(cursorCanUserReply.getColumnIndex("conversations_can_reply")));
        }
        if (cursorCanUserReply != null) {
            cursorCanUserReply.close();
        }

        // The flag query is closed before the message query runs in this same background call.
        return super.loadInBackground();
    }

}
