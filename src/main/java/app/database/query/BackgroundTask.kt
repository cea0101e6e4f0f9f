/*
 * Packs ten unrelated background jobs into one Callable, selected by taskId and fed three untyped
 * arguments whose meaning depends on the job. Job 0 prunes and then reads stored trigger URIs for
 * an app. Jobs 1 and 2 attach view signals to click and impression URLs, throwing when that fails.
 * The remaining jobs run database writes, each inside its own transaction so a failure rolls the
 * whole write back. Callers must pass the arguments in the order the chosen branch casts them and
 * pick a T that matches that branch's result.
 */
package app.database.query

import androidx.room.util.appendPlaceholders
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.adconfig.AdClientConfig
import app.ads.ClickUrlHelper
import app.data.SingleUpdateDao
import app.entity.RichContentEntity
import app.entity.UpdateEntity
import app.sync2.CommentListDao
import app.sync2.DaoRegistry
import app.sync2.FeedItemDao
import app.sync2.ListDatabaseAccess
import app.sync2.ThreadReadDao
import app.sync2.ThreadWriteDao
import app.wrapper.ViewProvider
import com.google.android.gms.common.internal.A_2
import com.google.android.gms.internal.ads.zzavi
import com.google.android.gms.internal.ads.zzavj
import com.google.android.gms.internal.ads.zzbgc
import com.google.android.gms.internal.ads.zzcec
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.measurement.internal.zzmy
import com.google.android.gms.measurement.internal.zzn
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable

/**
 * Runs one of several background jobs, selected by [taskId], on the given arguments.
 */
class BackgroundTask<T>(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskId: Int
) : Callable<T> {

    /**
     * Argument order for job 0: the parcel becomes firstArg, the bundle secondArg and the action
     * thirdArg, which is how branch 0 reads them.
     */
    constructor(action: RoomActionImpl, parcel: zzn, bundle: Bundle?) : this(parcel, bundle, action, 0)

    /**
     * Branches return different types (a list, a Uri, a list of Uris, an Int or Unit) and the
     * whole result is cast unchecked to T, so a caller choosing the wrong T fails only where it
     * uses the value, not inside call().
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = when (taskId) {
        // Prunes trigger URIs named in the bundle, then returns the stored ones for the app.
        0 -> {
            val d = thirdArg as RoomActionImpl
            d.service.ensureReady()
            val scheduler = d.service.zzl()
            scheduler.checkOnWorkerThread()
            var tlds: List<zzmy> = ArrayList()
            // The result stays an empty list unless this gate, the per-app TRIGGER_URIS flag and a
            // non-null app id all pass.
            if (zzpz.zza()) {
                if (d.service.config().isFlagEnabled((firstArg as zzn).a, AnalyticsSessionUseCase.TRIGGER_URIS)) {
                    val str = (firstArg as zzn).a
                    if (str != null) {
                        val bundle = secondArg as Bundle?
                        if (bundle != null) {
                            // The two arrays are parallel: entry i of uriSources pairs with entry
                            // i of uriTimestamps.
                            val iArray = bundle.getIntArray("uriSources")
                            val lArray = bundle.getLongArray("uriTimestamps")
                            if (iArray == null) {
                                // Nothing to prune
                            } else if (lArray == null || lArray.size != iArray.size) {
                                // Mismatched lengths skip all pruning but still fall through to
                                // the query below.
                                d.service.zzj().error.log("Uri sources and timestamps do not match")
                            } else {
                                // Each pair deletes that source's rows at or before its timestamp;
                                // with sources [1, 2] and timestamps [100, 200], source 1 loses
                                // rows with timestamp_millis up to 100 and source 2 rows up to
                                // 200.
                                for (i in iArray.indices) {
                                    val store = d.service.store
                                    MeasurementService.assertInitialized(store)
                                    val source = iArray[i]
                                    val timestamp = lArray[i]
                                    A_2.e(str)
                                    store.checkWorkerThread()
                                    store.checkInitialized()
                                    try {
                                        val count = store.database().delete(
                                            "trigger_uris",
                                            "app_id=? and source=? and timestamp_millis<=?",
                                            arrayOf<String>(str, source.toString(), timestamp.toString())
                                        )
                                        store.zzj().verbose.log("Pruned " + count + " trigger URIs. appId, source, timestamp", str, source, timestamp)
                                    } catch (e: SQLiteException) {
                                        // A failed delete is logged and the loop goes on with the
                                        // next pair.
                                        store.zzj().error.log(MeasurementLogger.safeAppId(str), "Error pruning trigger URIs. appId", e)
                                    }
                                }
                            }
                        }
                        // The query runs whether or not a bundle was given, so the returned list
                        // reflects the rows left after any pruning.
                        val queryStore = d.service.store
                        MeasurementService.assertInitialized(queryStore)
                        A_2.e(str)
                        queryStore.checkWorkerThread()
                        queryStore.checkInitialized()
                        val triggerUriList = ArrayList<zzmy>()
                        var cursor: Cursor? = null
                        try {
                            // Ordering by rowid returns the URIs in insertion order, and the
                            // columns are read back by position 0, 1 and 2 as listed here.
                            cursor = queryStore.database().query("trigger_uris", arrayOf("trigger_uri", "timestamp_millis", "source"), "app_id=?", arrayOf<String>(str), null, null, "rowid", null)
                            if (cursor.moveToFirst()) {
                                do {
                                    var string = cursor.getString(0)
                                    // A null stored URI is kept as an empty string rather than
                                    // skipped.
                                    if (string == null) { string = "" }
                                    val timestamp = cursor.getLong(1)
                                    val source = cursor.getInt(2)
                                    triggerUriList.add(zzmy(source, timestamp, string))
                                } while (cursor.moveToNext())
                            }
                            cursor.close()
                            tlds = triggerUriList
                        } catch (e: SQLiteException) {
                            // SQLite errors yield an empty list instead of failing the job, while
                            // any other Throwable closes the cursor and propagates.
                            queryStore.zzj().error.log(MeasurementLogger.safeAppId(str), "Error querying trigger uris. appId", e)
                            cursor?.close()
                            tlds = Collections.emptyList()
                        } catch (throwable: Throwable) {
                            cursor?.close()
                            throw throwable
                        }
                    }
                }
            }
            tlds
        }
        1 -> {
            var uri: Uri = secondArg as Uri
            val b = firstArg as ClickUrlHelper
            val viewProvider = thirdArg as ViewProvider?
            try {
                // When the flag is on, secondarySignals is preferred if present; otherwise, and
                // whenever the flag is off, the primary signals object rewrites the URI with the
                // same arguments.
                if (AdClientConfig.instance.flags.zza(zzbgc.zzlr) as Boolean) {
                    val secondarySignals = b.secondarySignals
                    if (secondarySignals != null) {
                        uri = secondarySignals.zza(uri, b.context, A5.b_2.L(viewProvider) as View?, null)
                    } else {
                        val signals = b.signals
                        val context = b.context
                        val view = A5.b_2.L(viewProvider) as View?
                        uri = signals.zza(uri, context, view, null)
                    }
                } else {
                    val signals = b.signals
                    val context = b.context
                    val view = A5.b_2.L(viewProvider) as View?
                    uri = signals.zza(uri, context, view, null)
                }
            } catch (e: zzavj) {
                // A signal failure is logged and the original uri is kept, which then fails the
                // check below.
                zzcec.zzk("", e)
            }
            // Success is judged only by the presence of an ms query parameter: a uri carrying ms
            // is returned, and anything else makes the job throw.
            if (uri.getQueryParameter("ms") != null) { uri } else { throw Exception("Failed to append spam signals to click url.") }
        }
        2 -> {
            val b = firstArg as ClickUrlHelper
            val signals: zzavi = b.signals
            signals.zzc()
            // One view-signal string is computed for the whole batch; an empty or null result ends
            // the job with an exception before any URL is touched.
            val viewSignals = signals.zzc().zzh(b.context, A5.b_2.L(thirdArg as ViewProvider?) as View?, null)
            if (!TextUtils.isEmpty(viewSignals)) {
                val uriList = ArrayList<Uri>()
                val listIterator = (secondArg as List<*>).listIterator()
                while (listIterator.hasNext()) {
                    val uri = listIterator.next() as Uri
                    // URLs failing the host and path check are kept unchanged and logged, and the
                    // others get the shared signals as their ms parameter, so the output keeps the
                    // input's order and length.
                    if (!ClickUrlHelper.isGoogleUrl(uri, b.allowedHosts, b.allowedPaths)) {
                        zzcec.zzj("Not a Google URL: " + uri.toString())
                        uriList.add(uri)
                    } else {
                        uriList.add(ClickUrlHelper.withQueryParameter(uri, "ms", viewSignals))
                    }
                }
                // An empty input list therefore also ends in an exception.
                if (!uriList.isEmpty()) { uriList } else { throw Exception("Empty impression URLs result.") }
            } else {
                throw Exception("Failed to get view signals.")
            }
        }
        3 -> {
            val dao = firstArg as SingleUpdateDao
            val statementPool = dao.updateStatement
            val db = dao.db
            // The pooled statement is released in the outer finally, so it goes back to the pool
            // even if the transaction throws.
            val statement = statementPool.acquire()
            val value = secondArg as String?
            if (value == null) {
                // Placeholder 1 takes the possibly null value from secondArg, and placeholder 2
                // takes the string from thirdArg.
                statement.bindNull(1)
            } else {
                statement.bindString(1, value)
            }
            statement.bindString(2, thirdArg as String?)
            val count = try {
                db.beginTransaction()
                try {
                    // The affected-row count is read before commit and becomes the job's Int
                    // result once endTransaction has run.
                    val updated = statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                    updated
                } finally {
                    db.endTransaction()
                }
            } finally {
                statementPool.release(statement)
            }
            count
        }
        4 -> {
            val ids = firstArg as List<*>
            // The comment ids become an IN list whose placeholders are appended to match their
            // count, so two ids give IN (?,?).
            val builder = StringBuilder("\n            DELETE FROM comment_lists\n            WHERE comment_lists_list_id_hash = ?\n            AND comment_lists_comment_id IN (")
            appendPlaceholders(builder, ids.size)
            val sql = builder.append(")").append("\n").append("        ").toString()
            val dao = secondArg as CommentListDao
            val statement = dao.db.compileStatement(sql)
            // Binding starts at 2 because placeholder 1 holds the list hash: hash h and ids [5, 9]
            // bind 1=h, 2=5 and 3=9.
            var index = 2
            statement.bindString(1, thirdArg as String?)
            val idIterator = ids.listIterator()
            while (idIterator.hasNext()) {
                val id = idIterator.next() as Number
                statement.bindLong(index, id.toLong())
                index++
            }
            val db = dao.db
            // Without setTransactionSuccessful, endTransaction rolls the delete back, so a failure
            // leaves the table unchanged.
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            Unit
        }
        5 -> {
            val dao = firstArg as ThreadReadDao
            val db = dao.db
            db.beginTransaction()
            try {
                // Both inserts share one transaction, so neither list is committed without the
                // other.
                dao.threadInsertAdapter.insertAll(secondArg as List<*>)
                dao.readInsertAdapter.insertAll(thirdArg as List<*>)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            Unit
        }
        6 -> {
            val dao = firstArg as ListDatabaseAccess
            val db = dao.db
            db.beginTransaction()
            try {
                // Same pattern as job 5 for a list and its items: either both batches commit or
                // neither does.
                dao.listInsertAdapter.insertAll(secondArg as List<*>)
                dao.itemInsertAdapter.insertAll(thirdArg as List<*>)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            Unit
        }
        7 -> {
            val daoRegistry = firstArg as DaoRegistry
            val db = daoRegistry.db
            db.beginTransaction()
            try {
                // A single update row and its rich content are inserted together under one
                // transaction.
                daoRegistry.updateInsertAdapter.insert(secondArg as UpdateEntity?)
                daoRegistry.richContentInsertAdapter.insert(thirdArg as RichContentEntity?)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            Unit
        }
        8 -> {
            val dao = firstArg as FeedItemDao
            val statementPool = dao.updateStatement
            val db = dao.db
            val statement = statementPool.acquire()
            val first = secondArg as String?
            if (first == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, first)
            }
            val second = thirdArg as String?
            if (second == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, second)
            }
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                // Released in the outer finally so the pool gets the statement back even if the
                // update fails.
                statementPool.release(statement)
            }
            Unit
        }
        else -> {
            // This is the fallback for any other taskId: thread rows and their entries are
            // inserted in one transaction, following the same pattern as job 5 with a different
            // DAO.
            val dao = firstArg as ThreadWriteDao
            val db = dao.db
            db.beginTransaction()
            try {
                dao.threadInsertAdapter.insertAll(secondArg as List<*>)
                dao.entryInsertAdapter.insertAll(thirdArg as List<*>)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            Unit
        }
    } as T
}
