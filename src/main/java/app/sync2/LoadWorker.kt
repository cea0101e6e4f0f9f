/*
 * Runs one write on the io dispatcher, and kind picks the writer for the payload held in data. The
 * secondary constructor fixes kind at 0 and stores the additional info as data.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext
import app.thread2.ThreadAdditionalInfo
import app.thread2.ThreadUpdateSummary

public class LoadWorker(private val daoRegistry: DaoRegistry, private val dispatcherProvider: CoroutineDispatcherProvider, private val timestamp: Long, private val data: Any?, private val kind: Int) {
    public constructor(daoRegistry: DaoRegistry, dispatcherProvider: CoroutineDispatcherProvider, info: ThreadAdditionalInfo, timestamp: Long) : this(daoRegistry, dispatcherProvider, timestamp, info, 0)

    // kind selects which payload in data is written: 0 additional info, 1 entry list, otherwise update summary
    public suspend fun run() {
        when (kind) {
            // Each cast throws ClassCastException if data does not match kind, and kind 1 also
            // needs a non-null list.
            0 -> saveAdditionalInfo(data as ThreadAdditionalInfo)
            1 -> saveEntries(data as List<*>)
            else -> saveUpdateSummary(data as ThreadUpdateSummary?)
        }
    }

    private suspend fun saveAdditionalInfo(merged: ThreadAdditionalInfo) {
        // withContext suspends the caller until the writer finishes, so run() returns only after
        // the write is done.
        withContext(dispatcherProvider.io) { AdditionalInfoWriter(daoRegistry, merged, timestamp).run() }
    }
    private suspend fun saveUpdateSummary(merged: ThreadUpdateSummary?) {
        withContext(dispatcherProvider.io) { SnapshotWriter(daoRegistry, timestamp, merged).run() }
    }
    private suspend fun saveEntries(parsed: List<*>) {
        withContext(dispatcherProvider.io) { EntryListWriter(parsed, timestamp, daoRegistry).run() }
    }
}
