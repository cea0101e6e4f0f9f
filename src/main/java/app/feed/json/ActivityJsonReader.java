/*
 * Completes each item the parent conversation reader has parsed by copying its ReadStateDraft into
 * a ConversationEntity, stamped with the reader's timestampMillis, and passing it to the shared
 * SyncResult.
 */
package app.feed.json;

import android.content.Context;

import account.cleanup.UserProfileUseCase;
import app.entity.ConversationEntity;
import app.entity.ReadStateDraft;

public final class ActivityJsonReader extends ConversationJsonReader {
    public ActivityJsonReader(Context context, SyncResult dataSource, UserReader userReader, UserProfileUseCase profileUseCase) {
        super(context, dataSource, userReader, profileUseCase);
    }

    @Override
    public final void onReadFinished2() {
        // Both branches build the same entity; the only difference is the boolean given to
        // addChannelState, which always equals readFromDatabase.
        if (readFromDatabase) {
            ReadStateDraft draft = conversationData;
            long timestamp = timestampMillis;
            dataSource.addChannelState(new ConversationEntity(draft.id, draft.canReply, draft.count, draft.infraction, draft.read, draft.recentMessage, timestamp, draft.updated, draft.with), true);
        } else {
            ReadStateDraft draft = conversationData;
            long timestamp = timestampMillis;
            dataSource.addChannelState(new ConversationEntity(draft.id, draft.canReply, draft.count, draft.infraction, draft.read, draft.recentMessage, timestamp, draft.updated, draft.with), false);
        }
    }
}
