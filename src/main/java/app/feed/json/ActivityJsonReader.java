package app.feed.json;

import android.content.Context;

import account.cleanup.GetUserProfileUseCase;
import app.entity.ConversationEntity;
import app.entity.ReadStateDraft;

/**
 * Reports the conversation read state, stamping it with the timestamp of the response.
 */
public final class ActivityJsonReader extends ConversationJsonReader {
    public ActivityJsonReader(Context context, SyncResult dataSource, UserReader userReader, GetUserProfileUseCase profileUseCase) {
        super(context, dataSource, userReader, profileUseCase);
    }

    @Override
    public final void onReadFinished2() {
        // Both branches build the same entity; the only difference is the flag passed to
        // addChannelState.
        if (readFromDatabase) {
            ReadStateDraft draft = conversationData;
            long timestamp = timestampMillis;
            dataSource.addChannelState(new ConversationEntity(draft.id, draft.threadId, draft.userId, draft.lastReadId, draft.lastReadAt, draft.unreadCount, timestamp, draft.muted, draft.archived), true);
        } else {
            ReadStateDraft draft = conversationData;
            long timestamp = timestampMillis;
            dataSource.addChannelState(new ConversationEntity(draft.id, draft.threadId, draft.userId, draft.lastReadId, draft.lastReadAt, draft.unreadCount, timestamp, draft.muted, draft.archived), false);
        }
    }
}
