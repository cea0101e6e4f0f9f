/*
 * Drains stored offline requests from the OfflineTask table on a dedicated background thread and
 * replays them. A wake-up is a posted message 100. handleMessage answers it by taking the earliest
 * scheduled row and rebuilding an ApiRequest from its data. It then sends the request through
 * FlushTask, tells each observer the outcome on the main thread, and deletes the row unless the
 * connection failed. The drain runs only while a tracked Activity is alive, the shared QueueState
 * is not disabled and the network state reports a connection. The constructor registers the queue
 * with the database holder, the network state and the activity tracker so that they can wake it.
 */
package app.notification;

import callbacks.Controller;
import app.threaddetail2.Logger;
import app.ui.adapters.PlaceholderShimmer;
import app.image.viewer.DependencyHolder;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class OfflineTaskQueue implements Handler.Callback, QueueListener {
    /**
     * Bound to the NetworkThread looper, so handleMessage and every database step it takes run off
     * the main thread.
     */
    public final Handler handler;
    public final DependencyHolder database;
    public final IterableActivityTracker registry;
    public final PlaceholderShimmer networkState;
    public final QueueState queueState;

    /**
     * Filled by QueueSubscriber. Each observer gets one main-thread callback per processed typed
     * task.
     */
    public final ArrayList<QueueObserver> observers = new ArrayList<>();

    public OfflineTaskQueue(DependencyHolder database, IterableActivityTracker registry, PlaceholderShimmer networkState, QueueState queueState) {
        HandlerThread handlerThread = new HandlerThread("NetworkThread");
        this.database = database;
        this.registry = registry;
        this.networkState = networkState;
        this.queueState = queueState;
        // The thread is started before its looper is read, since an unstarted HandlerThread has no
        // looper to give.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
        ((ArrayList) database.tertiary).add(this);
        synchronized (networkState) {
            ((ArrayList) networkState.listeners).add(this);
        }
        // The tracker keeps this queue only through a weak reference, so the queue must be held
        // elsewhere to stay registered there.
        registry.addListener(this);
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onResume() {
        // Removing any pending message 100 before sending one keeps at most one wake-up queued.
        // Repeated resumes, or a pending one-minute retry, collapse into one immediate drain.
        this.handler.removeMessages(100);
        this.handler.sendEmptyMessage(100);
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 100) {
            return false;
        }
        IterableActivityTracker iterableActivityTracker = this.registry;
        WeakReference<Activity> weakReference = iterableActivityTracker.listenerRef;
        // Without a live Activity in the tracker, nothing is sent and no retry is scheduled, so a
        // later wake-up is needed.
        if ((weakReference != null ? weakReference.get() : null) == null) {
            Logger.log(3);
        } else {
            QueueState queueState = this.queueState;
            Logger.log(3);
            if (!queueState.disabled) {
                // Each pass handles one row. connected is re-read before every task, so a dropped
                // connection ends the drain with no retry scheduled.
                while (this.networkState.connected) {
                    boolean open = this.database.ensureDatabaseOpen();
                    SQLiteDatabase db = (SQLiteDatabase) this.database.db;
                    OfflineTaskRecord next;
                    if (!open) {
                        next = null;
                    } else {
                        // Picks the single row with the smallest scheduled value, so tasks replay
                        // oldest-scheduled first. In SQLite, rows whose scheduled is NULL sort
                        // ahead of the rest.
                        Cursor cursor = db.rawQuery("select * from OfflineTask order by scheduled limit 1", null);
                        if (cursor.moveToFirst()) {
                            String taskId = cursor.getString(cursor.getColumnIndex("task_id"));
                            cursor.getString(cursor.getColumnIndex("name"));
                            int version = cursor.getInt(cursor.getColumnIndex("version"));
                            long created = cursor.getLong(cursor.getColumnIndex("created"));
                            // A NULL modified, last_attempt or attempts becomes 0, and a NULL data
                            // or error stays null.
                            long modified = !cursor.isNull(cursor.getColumnIndex("modified"))
                                    ? cursor.getLong(cursor.getColumnIndex("modified")) : 0L;
                            long lastAttempt = 0L;
                            if (!cursor.isNull(cursor.getColumnIndex("last_attempt"))) {
                                lastAttempt = cursor.getLong(cursor.getColumnIndex("last_attempt"));
                            }
                            if (!cursor.isNull(cursor.getColumnIndex("scheduled"))) {
                                cursor.getLong(cursor.getColumnIndex("scheduled"));
                            }
                            if (!cursor.isNull(cursor.getColumnIndex("requested"))) {
                                cursor.getLong(cursor.getColumnIndex("requested"));
                            }
                            // Flag columns count as true only when they are non-NULL and above
                            // zero, so a stored 0 and a NULL both give false.
                            boolean processing = !cursor.isNull(cursor.getColumnIndex("processing"))
                                    && cursor.getInt(cursor.getColumnIndex("processing")) > 0;
                            boolean failed = !cursor.isNull(cursor.getColumnIndex("failed"))
                                    && cursor.getInt(cursor.getColumnIndex("failed")) > 0;
                            boolean blocking = !cursor.isNull(cursor.getColumnIndex("blocking"))
                                    && cursor.getInt(cursor.getColumnIndex("blocking")) > 0;
                            String data = !cursor.isNull(cursor.getColumnIndex("data"))
                                    ? cursor.getString(cursor.getColumnIndex("data")) : null;
                            String error = !cursor.isNull(cursor.getColumnIndex("error"))
                                    ? cursor.getString(cursor.getColumnIndex("error")) : null;
                            int hasType;
                            // hasType is 1 only when the type column is non-NULL. The type text is
                            // passed to k_2.I and not kept on the record.
                            if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                                androidx.lifecycle.k_2.I(cursor.getString(cursor.getColumnIndex("type")));
                                hasType = 1;
                            } else {
                                hasType = 0;
                            }
                            int attempts = !cursor.isNull(cursor.getColumnIndex("attempts"))
                                    ? cursor.getInt(cursor.getColumnIndex("attempts")) : 0;
                            next = new OfflineTaskRecord();
                            next.taskId = taskId;
                            next.version = version;
                            next.created = created;
                            next.modified = modified;
                            next.lastAttempt = lastAttempt;
                            next.processing = processing;
                            next.failed = failed;
                            next.blocking = blocking;
                            next.data = data;
                            next.error = error;
                            next.hasType = hasType;
                            next.attempts = attempts;
                        } else {
                            next = null;
                        }
                        cursor.close();
                    }
                    // An empty table, or a database that could not be opened, ends the drain
                    // without scheduling another wake-up.
                    if (next == null) {
                        return true;
                    }
                    // A row without a type is neither sent nor deleted. Control falls through to
                    // the one-minute recheck, so that row is picked again next time.
                    if (next.hasType == 1) {
                        TokenResult response;
                        try {
                            JSONObject requestJson;
                            try {
                                requestJson = new JSONObject(next.data);
                                // createdAt is created divided by 1000 with integer division; for
                                // example, 1,700,000,123,456 becomes 1,700,000,123.
                                requestJson.getJSONObject("data").put("createdAt", next.created / 1000L);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                requestJson = null;
                            }
                            ApiRequest apiRequest = ApiRequest.fromJson(requestJson);
                            apiRequest.mode = RequestMode.OFFLINE;
                            response = FlushTask.send(apiRequest);
                        } catch (Exception e) {
                            Logger.logFailure();
                            Logger.logWarning();
                            queueState.disabled = true;
                            response = null;
                        }
                        // 1: sent, 2: failed, 3: no connection (the task is kept and retried later)
                        int status;
                        if (response != null) {
                            if (response.isSuccess) {
                                status = 1;
                            } else if (response.token.contains("failed to connect")) {
                                status = 3;
                            } else {
                                status = 2;
                            }
                        } else {
                            status = 2;
                        }
                        // Each observer gets its own main-looper post carrying the task id, the
                        // status and the response, which is null after an exception.
                        for (QueueObserver queueObserver : this.observers) {
                            new Handler(Looper.getMainLooper()).post(new Controller(queueObserver, next.taskId, status, response));
                        }
                        // Sent and failed tasks are deleted and the loop moves on. If the database
                        // cannot be reopened, the row is left in place and the next pass, finding
                        // no open database, ends the drain.
                        if (status != 3) {
                            if (this.database.ensureDatabaseOpen()) {
                                db.delete("OfflineTask", "task_id =?", new String[]{next.taskId});
                                Logger.log(2);
                            }
                            continue;
                        }
                    }
                    // Reached for a lost connection or an untyped task. The row is kept and the
                    // drain is retried after 60,000 ms, replacing any wake-up already pending.
                    this.handler.removeMessages(100);
                    this.handler.sendEmptyMessageDelayed(100, 60000L);
                    return true;
                }
            }
        }
        return true;
    }
}
