/*
 * Reads a thread list for one channel by passing each entry to a single ActivityJsonReader that is
 * reused across entries. The PartialSyncJsonReader base receives localIds and storeEntries.
 * readLocalId returns each entry's id, and deleteLocalIds forwards an id list to
 * SyncResult.addConversationUpdate under this channel name.
 */
package app.feed.json;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import account.cleanup.UserProfileUseCase;
import app.api.json.PartialSyncJsonReader;

public final class ThreadListJsonReader extends PartialSyncJsonReader {
    public final ActivityJsonReader threadReader;
    public final String channelName;

    public ThreadListJsonReader(final Context context, final SyncResult dataSource,
                                final String channelName, final ArrayList localIds, final boolean storeEntries, final UserProfileUseCase userDataSource) {
        super(context, dataSource, localIds, storeEntries);
        this.channelName = channelName;
        this.threadReader = new ActivityJsonReader(context, dataSource, null, userDataSource);}

    // Reads one entry with the shared thread reader and returns its id
    @Override
    public final long readLocalId(final JsonReader reader) throws IOException {
        final long timestampMillis = this.timestampMillis;
        final ActivityJsonReader progressStatusJsonReader = this.threadReader;
        // readFromDatabase is raised only while this entry is parsed and is lowered afterward. The
        // list's timestamp and a zero dataCount are set first so state from the previous entry
        // does not carry into this one.
        progressStatusJsonReader.readFromDatabase = true;
        progressStatusJsonReader.timestampMillis = timestampMillis;
        progressStatusJsonReader.dataCount = 0;
        progressStatusJsonReader.readDataObject(reader);
        progressStatusJsonReader.readFromDatabase = false;
        return progressStatusJsonReader.conversationId;
    }

    @Override
    public final void deleteLocalIds(final List list, final boolean b) {
        this.dataSource.addConversationUpdate(this.channelName, list, b);
    }

    @Override
    public final void onReadFinished2() {

    }
}
