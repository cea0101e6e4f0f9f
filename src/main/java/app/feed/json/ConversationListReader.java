/*
 * Partial-sync reader that hands each element to one shared UpdatableActivityJsonReader and
 * returns that reader's local id. Ids passed for deletion are appended to syncResult.feedItems
 * rather than removed, whatever the force flag says.
 */
package app.feed.json;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.json.PartialSyncJsonReader;

public final class ConversationListReader extends PartialSyncJsonReader {
    public final UpdatableActivityJsonReader threadReader;

    public ConversationListReader(Context context, SyncResult syncResult, ArrayList<Long> deletionQueue, boolean collectDebugInfo) {
        super(context, syncResult, deletionQueue, collectDebugInfo);
        UpdatableActivityJsonReader threadReader = new UpdatableActivityJsonReader(context, syncResult, null);
        // publishUpdates is set once here, before the shared reader reads anything.
        threadReader.publishUpdates = true;
        this.threadReader = threadReader;
    }

    @Override
    public final void deleteLocalIds(List list, boolean force) {
        // The list is created on first use; later calls keep appending to the same list.
        if (syncResult.feedItems == null) syncResult.feedItems = new ArrayList<>();
        syncResult.feedItems.addAll(list);
    }

    @Override
    public final long readLocalId(JsonReader jsonReader) throws IOException {
        long timestamp = timestampMillis;

        // The shared reader is reset before each element: it takes this reader's timestamp and its
        // dataCount goes back to 0, so counts from the previous element do not carry over.
        threadReader.timestampMillis = timestamp;

        threadReader.dataCount = 0;

        threadReader.readDataObject(jsonReader);
        return threadReader.localId;
    }

    @Override
    public final void onReadFinished2() {
    }
}
