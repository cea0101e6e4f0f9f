/*
 * Runs one of many unrelated deferred actions, chosen by the type code given at construction, and
 * casts target to the type that branch expects. A target that does not match its type fails with
 * ClassCastException when run, not when built. The branches include refresh listeners, loader
 * delivery, a disconnect, UI updates, and a task loop that hands itself to the executor on
 * failure. The else branch reads the invalidated table ids from room_table_modification_log,
 * clears them in one transaction and sends them to observers.
 */
package app.tasks

import actionbar.ToolbarMenuHost
import android.database.sqlite.SQLiteException
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import apihost.DependencyHolderHost
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.B_2
import com.google.android.gms.common.api.internal.K_2
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.searchview.SearchView
import concurrent.Logging
import app.dispatch.BadgeHelper
import database.SimpleQuery
import drawables.AnimatedDrawable
import fragments.ListHost
import fragments.TransactionHost
import app.notification.RefreshSuccessCallback
import invalidation.AnimationStateHolder
import loaders.Loader
import logging.AppUtils
import menus.MenuController
import network.TimeoutHandler
import scrolling.ScrollbarController
import app.threaddetail2.Logger
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

class TaskRunnable : Runnable {

    @JvmField
    val type: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The exception is ignored; this constructor always builds a type 0 task that notifies the
     * registry's listeners.
     */
    constructor(target: TaskRegistry, e: Exception?) {
        type = 0
        this.target = target
    }

    override fun run() {
        when (type) {
            0 -> {
                val registry = target as TaskRegistry
                // The list is copied under its lock, so the loop runs without holding it and is
                // unaffected by concurrent changes.
                val listeners = synchronized(registry.listeners) {
                    ArrayList<RefreshSuccessCallback?>(registry.listeners)
                }
                for (listener in listeners) {
                    listener?.let {
                        Logger.assertMainThread()
                        val refresher = it.refresher
                        // isPending is reset before the pending refresh starts, so each pending
                        // request triggers one refresh call.
                        refresher.isRunning = false
                        if (refresher.isPending) {
                            refresher.isPending = false
                            refresher.refresh(false)
                        }
                    }
                }
            }
            1 -> {
                val executionContext = target as Loader
                executionContext.deliver(executionContext.pendingResult)
            }
            2 -> {
                (target as B_2).e()
            }
            3 -> {
                val context = target as DependencyHolderHost
                val client = (context.connection as B_2).b
                client.disconnect(client.javaClass.name.toString() + " disconnecting because it was signed out.")
            }
            4 -> {
                (target as K_2).H.d(ConnectionResult(4))
            }
            5 -> {
                val v = (target as TextInputLayout).c.H
                v.performClick()
                v.jumpDrawablesToCurrentState()
            }
            6 -> {
                (target as BadgeHelper).threadFlag.set(true)
            }
            7 -> {
                (target as SearchView).updateFocusedState()
            }
            8 -> {
                val host = target as ToolbarMenuHost
                val callback = host.windowCallback
                val menu = host.menu()
                // Dispatching is paused only for a MenuController, and the finally block resumes
                // it on both the early return and a normal exit.
                val controller = if (menu is MenuController) menu else null
                controller?.stopDispatching()
                try {
                    menu.clear()
                    if (callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(
                            0,
                            null,
                            menu
                        )
                    ) {
                        // The menu stays filled only when both panel callbacks accept it;
                        // otherwise it is cleared again, so no partly built menu remains.
                        return
                    }
                    menu.clear()
                } finally {
                    controller?.startDispatching()
                }
            }
            9 -> {
                val drawable = target as AnimatedDrawable
                drawable.update(true)
                drawable.invalidateSelf()
            }
            10 -> {
                val receiver = (target as ListHost)
                receiver.container.focusableViewAvailable(receiver.container)
            }
            11 -> {
                clearPreferences()
            }
            12 -> {
                (target as TransactionHost).executePending()
            }
            13 -> {
                val e = IOException("TIMEOUT")
                (target as TimeoutHandler).fail(e)
            }
            14 -> {
                runTasks()
            }
            15 -> {
                val scrollbarController = target as ScrollbarController
                // State 1 cancels the running animator first, state 2 needs no cancel, and every
                // other state returns unchanged.
                when (scrollbarController.state) {
                    1 -> scrollbarController.animator.cancel()
                    2 -> {}
                    else -> return
                }
                scrollbarController.state = 3
                // The animation starts from the current animated value, so a cancelled one
                // continues from where it stopped, then runs to 0 over 500 ms in state 3.
                scrollbarController.animator.setFloatValues(
                    scrollbarController.animator.animatedValue as Float, 0.0f
                )
                scrollbarController.animator.duration = 500
                scrollbarController.animator.start()
            }
            16 -> {
                (target as StaggeredGridLayoutManager).L0()
            }
            else -> {
                val holder = target as AnimationStateHolder
                // The read lock covers the whole check and is released in finally, even after a
                // caught error.
                val lock = holder.database.readWriteLock.readLock()
                var collection: Set<Int>? = null
                lock.lock()
                try {
                    if (holder.ensureInitialized()) {
                        // compareAndSet consumes the pending flag, so concurrent runs for one
                        // request perform at most one check.
                        if (holder.pendingRefresh.compareAndSet(true, false)) {
                            // While a transaction is open the check is skipped, but the flag is
                            // already cleared, so that request yields no notification.
                            if (!holder.database.inTransaction()) {
                                holder.database.openHelper().writableDatabase().let { supportSQLiteDatabase ->
                                    supportSQLiteDatabase.beginTransaction()
                                    try {
                                        // The read and the cleanup statement commit together; an
                                        // exception ends the transaction without
                                        // setTransactionSuccessful, so both roll back.
                                        collection = getInvalidatedTables()
                                        supportSQLiteDatabase.setTransactionSuccessful()
                                    } finally {
                                        supportSQLiteDatabase.endTransaction()
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: IllegalStateException) {
                    // nothing is reported when the check fails
                } catch (ex: SQLiteException) {
                    // nothing is reported when the check fails
                } finally {
                    lock.unlock()
                }
                // Observers are told only when at least one table id was found, and only after the
                // database lock is released.
                if (collection != null && !collection!!.isEmpty()) {
                    val holder2 = target as AnimationStateHolder
                    synchronized(holder2.observers) {
                        for ((_, observer) in holder2.observers) {
                            observer.notifyTables(collection!!)
                        }
                    }
                }
            }
        }
    }

    private fun runTasks() {
        while (true) {
            val taskRunner = target as Logging
            // nextTask is called under the runner's lock; a null result ends the loop and this
            // run.
            val worker = synchronized(taskRunner) { taskRunner.nextTask() } ?: return
            val queue = worker.queue!!
            val isLoggable = Logging.logger.isLoggable(Level.FINE)
            var startNanos = -1L
            if (isLoggable) {
                startNanos = System.nanoTime()
                AppUtils.log(worker, queue, "starting")
            }
            try {
                Logging.runTask(taskRunner, worker)
            } catch (e: Throwable) {
                try {
                    // hand the loop over to a new thread before failing this one
                    (taskRunner.backend.executor as ThreadPoolExecutor).execute(this)
                    throw e
                } finally {
                    if (isLoggable) {
                        AppUtils.log(
                            worker,
                            queue,
                            "failed a run in " + AppUtils.formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                }
            }
            if (isLoggable) {
                AppUtils.log(worker, queue, "finished run in " + AppUtils.formatDuration(System.nanoTime() - startNanos))
            }
        }
    }

    fun getInvalidatedTables(): Set<Int> {
        val holder = target as AnimationStateHolder
        val tableIds = buildSet {
            // The first column of each row is taken as a table id; buildSet drops duplicates.
            holder.database.query(
                SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null
            ).use { query ->
                while (query.moveToNext()) {
                    add(query.getInt(0))
                }
            }
        }
        // The cleanup statement runs only when some id was found, so an empty log costs a single
        // query.
        if (tableIds.isEmpty().not()) {
            checkNotNull(holder.cleanupStatement)
            requireNotNull(holder.cleanupStatement).executeUpdateDelete()
        }
        return tableIds
    }

    private fun clearPreferences()
    {
        synchronized(this) {
            (target as PreferenceGroup).r0.clear()
        }
    }
}
