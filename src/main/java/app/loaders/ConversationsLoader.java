/*
 * Refreshes the inbox conversation list. It first reads the local list table for the highest
 * stored order, then may queue a partial resync of a stored order range, and always queues a
 * ConversationListSync. Both tasks run through one SmileysSnapshot. The sync date from the first
 * query gates the partial step and is also passed to the list sync, so it must be computed before
 * either task is built. After the snapshot, the loader calls conversationDao().deleteAll(), logs
 * the counts and stores the status.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.pelnono.apps.android.app.PepperApplication;

import java.util.ArrayList;

import account.cleanup.UserProfileUseCase;
import app.configsync.ConversationListSync;
import app.configsync.ConversationPartialSync;
import app.logging.LogCategory;
import app.merge.OnboardingFlowUseCase;
import app.threaddetail2.Logger;
import app.ui.actions.PepperContentContract;
import loading.BundleLoader;
import model.Source;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;
import snapshot.SmileysSnapshot;

public final class ConversationsLoader extends BundleLoader {
    /**
     * The sync date is looked up only when this is 0. Any non-zero value leaves syncDate at 0,
     * which also skips the partial sync.
     */
    public long after;
    public final OnboardingFlowUseCase conversationRepository;
    public final UserProfileUseCase listRepository;
    /**
     * The partial range covers rows with partialNotAfter <= list order <= partialAfter. Both
     * bounds must be positive for the range query to run.
     */
    public long partialAfter;
    public long partialNotAfter;
    /**
     * The highest stored inbox list order, recomputed on every loadBundle. A value of 0 means no
     * order was found or none was looked up.
     */
    public long syncDate;

    public ConversationsLoader(Context context, Bundle args, UserProfileUseCase repository, OnboardingFlowUseCase conversationRepository) {
        super(context, args);
        this.after = 0L;
        this.syncDate = 0L;
        this.partialAfter = 0L;
        this.partialNotAfter = 0L;
        this.listRepository = repository;
        this.conversationRepository = conversationRepository;
    }

    @Override
    public final void readArguments(Bundle args) {
        this.after = args.getLong("arg:after", 0L);
        this.partialAfter = args.getLong("arg:partial_after", 0L);
        this.partialNotAfter = args.getLong("arg:partial_not_after", 0L);
    }

    @Override
    public final Object loadBundle() {
        ArrayList tasks = new ArrayList();
        StringBuilder sb = new StringBuilder();
        // Resetting here keeps a value from an earlier load from leaking in when after is
        // non-zero.
        this.syncDate = 0L;
        if (this.after == 0) {
            // The sync date is the highest list order stored for the inbox
            sb.setLength(0);
            sb.append("conversation_lists_list_id");
            sb.append(" = ?");
            sb.append(" AND (");
            sb.append("conversation_lists_flags").append(" = ? OR ").append("conversation_lists_flags").append(" = ?)");
            String[] selectionArgs = {"inboxConversations", String.valueOf(0), String.valueOf(6)};
            String selection = sb.toString();
            sb.setLength(0);
            sb.append("conversation_lists_order");
            sb.append(" DESC");
            String orderBy = sb.toString();
            // A limit of 1 combined with descending order returns only the highest
            // conversation_lists_order among rows flagged 0 or 6.
            Uri limitedUri = PepperContentContract.conversationMessagesUri.buildUpon().appendQueryParameter("limit", String.valueOf(1)).build();
            SupportSQLiteQueryBuilder queryBuilder = SupportSQLiteQueryBuilder.builder(PepperContentContract.getTableName(limitedUri));
            queryBuilder.columns(new String[]{"conversation_lists_order"});
            queryBuilder.selection(selection, selectionArgs);
            queryBuilder.orderBy(orderBy);
            // The limit travels as the uri's "limit" parameter.
            queryBuilder.limit(limitedUri.getQueryParameter("limit"));
            Cursor cursor = PepperApplication.databaseStatic.query(queryBuilder.create(), null);
            long lastOrder = 0L;
            // With no cursor or no matching row the sync date stays 0, which later disables the
            // partial sync.
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    lastOrder = cursor.getLong(cursor.getColumnIndex("conversation_lists_order"));
                }
                cursor.close();
            }
            Logger.log(LogCategory.LEGACY_JAVA, "PepperConversationList", "getConversationListSyncDate() userId = inboxConversations date = " + lastOrder, null);
            this.syncDate = lastOrder;
        }
        String[] columns = new String[]{"conversation_lists_conversation_id", "conversation_lists_order", "conversations_sync_date"};
        Context context = this.context;
        // Ids of the conversations in the partial range, also handed to the list sync
        ArrayList conversationIds = null;
        // All three values must be positive. Because syncDate is only filled when after is 0, this
        // block never runs for a non-zero after.
        if (this.partialAfter > 0 && this.partialNotAfter > 0 && this.syncDate > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            sb.setLength(0);
            sb.append("(");
            sb.append("conversation_lists_list_id");
            sb.append(" = ?");
            // The ? placeholders bind the list id, then the upper bound partialAfter (<=), then
            // the lower bound partialNotAfter (>=). For example, 500 and 100 select orders 100 to
            // 500.
            String[] rangeArgs = {"inboxConversations", String.valueOf(this.partialAfter), String.valueOf(this.partialNotAfter)};
            sb.append(") AND ").append("conversation_lists_order").append(" <= ? AND ").append("conversation_lists_order");
            sb.append(" >= ?");
            SupportSQLiteQueryBuilder queryBuilder2 = SupportSQLiteQueryBuilder.builder(PepperContentContract.getTableName(PepperContentContract.conversationMessagesUri));
            queryBuilder2.columns(columns);
            queryBuilder2.selection(sb.toString(), rangeArgs);
            queryBuilder2.orderBy("conversation_lists_order DESC");
            Cursor cursor2 = PepperApplication.databaseStatic.query(queryBuilder2.create(), null);
            if (cursor2 != null) {
                int count = cursor2.getCount();
                Logger.log(LogCategory.LEGACY_JAVA, "GetConversationsLoader", "addGetConversationsPartialSync() cursor.getCount() = " + count, null);
                if (count > 0) {
                    conversationIds = new ArrayList(count);
                    long newestOrder = 0;
                    long oldestOrder = 0;
                    while (cursor2.moveToNext()) {
                        conversationIds.add(Long.valueOf(cursor2.getLong(cursor2.getColumnIndex("conversation_lists_conversation_id"))));
                        oldestOrder = cursor2.getLong(cursor2.getColumnIndex("conversation_lists_order"));
                        // Rows arrive in descending order, so oldestOrder ends as the last,
                        // smallest order. newestOrder is the first order at or below syncDate. For
                        // example, syncDate 300 and orders 500, 400, 250, 120 give newestOrder 250
                        // and oldestOrder 120.
                        if (newestOrder == 0) {
                            long syncDateLimit = this.syncDate;
                            if (syncDateLimit == 0 || oldestOrder <= syncDateLimit) {
                                newestOrder = oldestOrder;
                            }
                        }
                        long rowSyncDate = cursor2.getLong(cursor2.getColumnIndex("conversations_sync_date"));
                        if (rowSyncDate > 0) {
                            // currentTimeMillis ends as the earliest positive
                            // conversations_sync_date, or the current time if none is positive.
                            currentTimeMillis = Math.min(currentTimeMillis, rowSyncDate);
                        }
                    }
                    // If no row was at or below syncDate, newestOrder stays 0 and no partial sync
                    // is queued, though conversationIds is still handed to the list sync.
                    if (newestOrder > 0 && oldestOrder > 0) {
                        // sb still holds the range selection built above. false is the flag that
                        // ConversationsPartialLoader passes as true.
                        tasks.add(new ConversationPartialSync(context, sb, "inboxConversations", newestOrder, oldestOrder, currentTimeMillis, conversationIds, false, this.listRepository));
                    }
                }
                cursor2.close();
            }
        }
        // conversationIds is null when the range query was skipped or matched no rows.
        tasks.add(new ConversationListSync(context, "inboxConversations", this.after, this.syncDate, conversationIds, this.listRepository, this.conversationRepository));
        Bundle bundle = this.resultBundle;
        Source[] sources = (Source[]) tasks.toArray(new Source[tasks.size()]);
        int status = new SmileysSnapshot(context, sources, bundle).execute();
        // This runs after the snapshot whatever its status. The returned count is only logged, and
        // only when positive.
        int rowsDeleted = PepperApplication.databaseStatic.conversationDao().deleteAll();
        if (rowsDeleted > 0) {
            Logger.log(LogCategory.LEGACY_JAVA, "GetConversationsLoader", "loadInBackground() table = conversations rows deleted = " + rowsDeleted, null);
        }
        int messagesDeleted = PepperApplication.databaseStatic.messageDao().countAll();
        if (messagesDeleted > 0) {
            Logger.log(LogCategory.LEGACY_JAVA, "GetConversationsLoader", "loadInBackground() table = messages rows deleted = " + messagesDeleted, null);
        }
        // The status is written after the cleanup calls, so it is the last value put under
        // "arg:status".
        bundle.putInt("arg:status", status);
        return bundle;
    }
}
