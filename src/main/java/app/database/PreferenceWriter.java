/*
 * Writes keyword preferences. It holds a dispatcher provider, two keyword DAOs and a list database
 * access. writePreference switches to the io dispatcher and runs a PostPreferenceJob with this
 * writer as receiver, so the status update runs off the caller's thread.
 */
package app.database;

import app.database2.KeywordDao;
import app.database2.KeywordListDao;
import app.flow2.CoroutineDispatcherProvider;
import app.sync2.ListDatabaseAccess;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class PreferenceWriter {
    public final CoroutineDispatcherProvider client;
    public final KeywordDao store;
    public final KeywordListDao sync;
    public final ListDatabaseAccess dispatcher;

    public PreferenceWriter(CoroutineDispatcherProvider client, KeywordDao store, KeywordListDao sync, ListDatabaseAccess dispatcher) {
        this.client = client;
        this.store = store;
        this.sync = sync;
        this.dispatcher = dispatcher;
    }

    public final Object writePreference(String keywordId, int status, Continuation continuation) {
        CoroutineDispatcherProvider dispatchers = this.client;
        // Throws NullPointerException early if the provider is null.
        dispatchers.getClass();
        PostPreferenceJob job = new PostPreferenceJob(keywordId, status, null);
        // The job is built with a null completion and serves only as a template. invoke copies it
        // with the real completion and this writer before running it. withContext returns Unit or
        // the suspension marker.
        return BuildersKt.withContext(dispatchers.getIo(), (scope, completion) -> job.invoke(this, completion), continuation);
    }
}
