/*
 * Loader that looks up a buffered message by buffer id, joined with its rich content, and when
 * exactly one row matches, sends it through a SendMessageSource in a SmileysSnapshot run. The
 * sender, conversation id and content come from that row; form id, username, recipient and
 * tracking context come from the arguments. The returned Bundle carries arg:status 1 in every
 * case, plus arg:conversation_id when a send ran.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.app.PepperApplication;

import account.cleanup.UserProfileUseCase;

import app.configsync.SendMessageSource;
import app.database2.MessageDao;

import snapshot.SmileysSnapshot;

import app.loaders.base.Loader;

import java.util.ArrayList;
import java.util.List;

import model.Source;

import androidx.room.RoomSQLiteQuery;

import androidx.core.os.BundleCompat;


public final class ConversationFromBufferTask extends Loader {
    public long bufferId = -1;
    public final UserProfileUseCase dispatcher;
    public String formId;

    public OcularContext ocularContext;

    public long recipientId;

    public String username;

    @Override
    public final Object compute() {
        Context cxt = this.context;
        Bundle extras = this.arguments;

        MessageDao messageDAO = PepperApplication.databaseStatic.messageDao();
        long bufferId = this.bufferId;

        // Rich content joins either through the message id with object type 4 or directly through
        // the buffer id, so one buffer can yield more than one row.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(
                "\n" +
                        "            SELECT * FROM messages\n" +
                        "            INNER JOIN rich_content\n" +
                        "            ON (rich_content_object_id = messages_id AND rich_content_object_type = 4)\n" +
                        "            OR (rich_content_object_id = messages_buffer_id)\n" +
                        "            WHERE messages_buffer_id = ?\n" +
                        "        ", 1);
        sql.bindLong(1, bufferId);

        Cursor cursor = messageDAO.getDatabase().query(sql, null);

        if (cursor != null) {
            long l = -1L;
            long l2 = -1L;
            String content = "";
            boolean isBufferFound = false;

            // Only a single matching row is used; zero or several rows just close the cursor and
            // send nothing.
            if (cursor.getCount() == 1) {
                if (cursor.moveToFirst()) {
                    l = cursor.getLong(cursor.getColumnIndex("messages_conversation_id"));
                    content = cursor.getString(cursor.getColumnIndex("rich_content_content"));
                    l2 = cursor.getLong(cursor.getColumnIndex("messages_sender"));
                    isBufferFound = true;
                }

                // The cursor is closed before the send, since all needed values are already copied
                // into locals.
                cursor.close();

                if (isBufferFound) {
                    String formId = this.formId;
                    long l3 = this.bufferId;
                    String username = this.username;
                    long recipientId = this.recipientId;
                    OcularContext ocularContext = this.ocularContext;
                    UserProfileUseCase dispatcher = this.dispatcher;
                    // The buffer id fills the slot where SendMessageTask passes its timestamp; the
                    // sender and conversation id come from the row.
                    SendMessageSource sendMessageSource = new SendMessageSource(cxt, false, true, l2,
                            l3, formId, l, username, content, recipientId, ocularContext, dispatcher);

                    List<Source> sources = new ArrayList<>();
                    sources.add(sendMessageSource);
                    Source[] sourceArray = sources.toArray(new Source[sources.size()]);
                    // The snapshot's own status is not kept; arg:status is set to 1 below whatever
                    // the outcome.
                    new SmileysSnapshot(cxt, sourceArray, extras).execute();

                    // Read from the source after execute, so any conversation id the run set is
                    // returned.
                    extras.putLong("arg:conversation_id", sendMessageSource.conversationId);
                }
            } else {
                cursor.close();
            }
        }

        extras.putInt("arg:status", 1);

        return extras;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        this.formId = bundle.getString("arg:form_id");
        // A missing key gives -1, and the query then looks for buffer id -1.
        this.bufferId = bundle.getLong("arg:buffer_id", -1L);
        this.username = bundle.getString("arg:username");
        // recipientId defaults to 0 when absent, unlike the -1 defaults of the other ids.
        this.recipientId = bundle.getLong("arg:recipient_id");
        this.ocularContext = BundleCompat.getParcelable(bundle, "arg:ocular_context", OcularContext.class);
    }

    public ConversationFromBufferTask(Context cxt, Bundle bundle, UserProfileUseCase dispatcher) {
        super(cxt, bundle);
        this.dispatcher = dispatcher;
    }
}
