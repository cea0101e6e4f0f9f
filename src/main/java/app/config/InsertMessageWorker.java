/*
 * Inserts one sent chat message into the local database. The constructor turns the raw text into
 * HTML line breaks. count() wraps a new MessageEntity in a fresh SyncResult under key -1, lets a
 * RichContentReader parse the HTML against that same SyncResult, and writes the result to the
 * database with one SyncResultStore call. It then logs the insert.
 */
package app.config;

import android.content.Context;

import richcontent.RichContentParser;
import androidx.collection.LongSparseArray;

import app.persist.SyncResultStore;
import app.entity.MessageEntity;
import app.feed.json.RichContentReader;
import app.feed.json.SyncResult;
import app.logging.LogCategory;
import app.richcontent.RichContentParsingHelper;
import app.threaddetail2.Logger;

import com.pelnono.apps.android.app.PepperApplication;
import com.pelnono.database.PepperDatabase;

import model.Source;

public final class InsertMessageWorker extends Source {
    public final long chatId;
    public final Context context;
    public final String html;
    public final long messageId;
    public final String message;
    public final long senderId;
    public final long sentDate;

    public InsertMessageWorker(Context context, long messageId, long sentDate, long chatId, String message, long senderId, String text) {
        this.context = context;
        this.messageId = messageId;
        this.sentDate = sentDate;
        this.chatId = chatId;
        this.message = message;
        // Each newline becomes <br/> so the reader gets HTML; for example "a\nb" is kept as
        // "a<br/>b".
        this.html = text.replace("\n", "<br/>");
        this.senderId = senderId;
    }

    @Override // model.Source
    public final int count() {
        String initialMessage;
        // The current time is taken once and stored on the entity next to the given sent date.
        long currentTimeMillis = System.currentTimeMillis();
        long sentDate = this.sentDate;
        long chatId = this.chatId;
        String message = this.message;
        // the message text is only stored on the entity when no chat exists yet
        if (chatId == -1) {
            initialMessage = message;
        } else {
            initialMessage = null;
        }
        MessageEntity messageEntity = new MessageEntity(-1L, this.messageId, chatId, true, initialMessage, null, 6, false, false, this.senderId, sentDate, true, Long.MAX_VALUE, currentTimeMillis);
        SyncResult syncResult = new SyncResult();
        // A new SyncResult may have no message map yet, so one is created before the entity is put
        // under key -1.
        if (syncResult.messages == null) {
            syncResult.messages = new LongSparseArray(0);
        }
        syncResult.messages.put(-1L, messageEntity);
        RichContentReader richContentReader = new RichContentReader(syncResult, new RichContentParser(new RichContentParsingHelper(this.context)), 5);
        // The message id is set as the reader's cursor start before readContent parses the HTML.
        richContentReader.cursorStart = this.messageId;
        richContentReader.readContent(this.html);
        PepperDatabase pepperDatabase = PepperApplication.databaseStatic;
        // Storing happens only after parsing, so the result is written once, with the entity and
        // whatever the reader did to it.
        SyncResultStore.executeDatabaseOperation(pepperDatabase, syncResult);
        LogCategory logCategory = LogCategory.ERROR;
        StringBuilder sb = new StringBuilder("inserted message with id = ");
        sb.append(this.messageId);
        sb.append(", ");
        sb.append(message);
        sb.append(", ");
        sb.append(this.senderId);
        // The log line carries id, text and sender id, e.g. "inserted message with id = 7, hi,
        // 42", under the ERROR category.
        Logger.error(logCategory, "InsertMessageWorker", sb.toString());
        return 1;
    }
}
