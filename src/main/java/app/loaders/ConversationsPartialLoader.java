/*
 * Resyncs the inbox conversations whose stored list order falls in a range given by the arguments.
 * It queries the local list table for that range and collects the conversation ids, the oldest
 * order and the earliest positive sync date. If there are rows, it runs one
 * ConversationPartialSync through a SmileysSnapshot. It then calls conversationDao().deleteAll()
 * and stores the status.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.pelnono.apps.android.app.PepperApplication;

import java.util.ArrayList;

import account.cleanup.UserProfileUseCase;
import app.configsync.ConversationPartialSync;
import app.logging.LogCategory;
import app.threaddetail2.Logger;
import app.ui.actions.PepperContentContract;
import loading.BundleLoader;
import model.Source;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;
import snapshot.SmileysSnapshot;

public final class ConversationsPartialLoader extends BundleLoader {
    /**
     * The upper bound of the range (order <= after), also handed to the partial sync as the top of
     * the range.
     */
    public long after;
    /**
     * The lower bound of the range (order >= notAfter). Both bounds default to 0 when absent.
     */
    public long notAfter;
    public final UserProfileUseCase repository;

    public ConversationsPartialLoader(Context context, Bundle args, UserProfileUseCase repository) {
        super(context, args);
        this.after = 0L;
        this.notAfter = 0L;
        this.repository = repository;
    }

    @Override
    public final void readArguments(Bundle args) {
        this.after = args.getLong("arg:after", 0L);
        this.notAfter = args.getLong("arg:not_after", 0L);
    }

    @Override
    public final Object loadBundle() {
        int status;
        StringBuilder sb = new StringBuilder();
        // This is lowered to the oldest positive conversations_sync_date seen. For example, rows
        // with 900, 700 and 0 give 700, provided the clock is past 900.
        long currentTimeMillis = System.currentTimeMillis();
        String[] columns = {"conversation_lists_conversation_id", "conversation_lists_order", "conversations_sync_date"};
        sb.setLength(0);
        sb.append("(");
        sb.append("conversation_lists_list_id");
        sb.append(" = ?");
        // Status 2 unless a partial sync was run
        status = 2;
        String[] rangeArgs = {"inboxConversations", String.valueOf(this.after), String.valueOf(this.notAfter)};
        sb.append(") AND ").append("conversation_lists_order").append(" <= ? AND ").append("conversation_lists_order");
        sb.append(" >= ?");
        SupportSQLiteQueryBuilder queryBuilder = SupportSQLiteQueryBuilder.builder(PepperContentContract.getTableName(PepperContentContract.conversationMessagesUri));
        queryBuilder.columns(columns);
        queryBuilder.selection(sb.toString(), rangeArgs);
        queryBuilder.orderBy("conversation_lists_order DESC");
        Cursor cursor = PepperApplication.databaseStatic.query(queryBuilder.create(), null);
        Bundle bundle = this.resultBundle;
        if (cursor != null) {
            int count = cursor.getCount();
            Logger.log(LogCategory.LEGACY_JAVA, "GetConversationsPartial", "loadInBackground() cursor.getCount() = " + count, null);
            if (count > 0) {
                ArrayList conversationIds = new ArrayList(count);
                long newestOrder = 0;
                long oldestOrder = 0;
                while (cursor.moveToNext()) {
                    conversationIds.add(Long.valueOf(cursor.getLong(cursor.getColumnIndex("conversation_lists_conversation_id"))));
                    oldestOrder = cursor.getLong(cursor.getColumnIndex("conversation_lists_order"));
                    // newestOrder takes the first non-zero order, which is the largest because
                    // rows come in descending order. oldestOrder ends as the last, smallest order.
                    if (newestOrder == 0) {
                        newestOrder = oldestOrder;
                    }
                    long rowSyncDate = cursor.getLong(cursor.getColumnIndex("conversations_sync_date"));
                    if (rowSyncDate > 0) {
                        currentTimeMillis = Math.min(currentTimeMillis, rowSyncDate);
                    }
                }
                // newestOrder only gates the sync. The task receives this.after as its top and
                // oldestOrder as its bottom, and true is the flag that ConversationsLoader passes
                // as false.
                if (newestOrder > 0 && oldestOrder > 0) {
                    ArrayList tasks = new ArrayList();
                    long after = this.after;
                    Context context = this.context;
                    tasks.add(new ConversationPartialSync(context, sb, "inboxConversations", after, oldestOrder, currentTimeMillis, conversationIds, true, this.repository));
                    status = new SmileysSnapshot(context, (Source[]) tasks.toArray(new Source[tasks.size()]), bundle).execute();
                }
            }
            cursor.close();
        }
        // This runs whether or not a sync ran. The returned count is only logged, and only when
        // positive.
        int rowsDeleted = PepperApplication.databaseStatic.conversationDao().deleteAll();
        if (rowsDeleted > 0) {
            Logger.log(LogCategory.LEGACY_JAVA, "GetConversationsPartial", "loadInBackground() table = conversations rows deleted = " + rowsDeleted, null);
        }
        int messagesDeleted = PepperApplication.databaseStatic.messageDao().countAll();
        if (messagesDeleted > 0) {
            Logger.log(LogCategory.LEGACY_JAVA, "GetConversationsPartial", "loadInBackground() table = messages rows deleted = " + messagesDeleted, null);
        }
        bundle.putInt("arg:status", status);
        return bundle;
    }
}
