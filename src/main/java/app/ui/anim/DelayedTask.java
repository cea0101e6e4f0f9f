/*
 * Runs one of many small jobs, picked by the kind number fixed at construction, against the object
 * held in target. run() casts target to the type that kind expects, so a mismatched pair fails
 * with ClassCastException when it runs. Many kinds make a single call, such as notifying a
 * listener, resetting a scroll or drag state, or reloading a store. Longer flows include the
 * frame-by-frame auto-scroll, the measurement background handling and upload setup, the wake lock
 * timeout and the drawer peek. Kinds 0 and 1 work with ViewRemovalListener to remove a view after
 * a delay on the UI thread.
 */
package app.ui.anim;

import app.view.ViewCache;

import app.form.CommentActions;

import app.scroll.ElevationDrawable;
import app.scroll.RecentActivityTooltipModel;

import app.database.query.AnalyticsLogger;
import app.database.query.AppMeasurementImpl;
import app.database.query.AppMeasurementManager;
import app.measurement.BuildType;
import app.measurement.Color2;
import app.measurement.ConfigFetcher;
import app.measurement.ConnectionMonitor;
import app.database.query.ConsentTask;
import app.database.query.FirstOpenStore;
import app.measurement.ItemResolver;
import app.measurement.LoadProductCoroutine;
import app.database.query.MeasurementConstants;
import app.database.query.ReportingHelper;
import app.measurement.ServiceHelper;
import app.database.query.ServiceTask;
import app.measurement.SessionStore;
import app.measurement.SessionTimer;
import app.database.query.ThreadTask;
import app.measurement.UploadManager;
import app.measurement.BackgroundTask;

import app.tasks.Filter;
import app.tasks.TaskCompletionHolder;

import app.work.SuccessResult;
import app.work.WorkLogger;

import app.di.AdLoader;
import kotlinx.coroutines.CoroutineScope;
import app.di.SetCountryUseCase;
import app.di.ThreadMetaDataBinding;

import app.work.impl.WorkerWrapper;

import app.host.ActivityHost;

import app.activation.ActivationActionListener;
import app.activation.AdSettingsStore;

import app.drawer.DrawerDragCallback;
import app.drawer.DrawerParams;

import app.dispatch.TaggedHolder;

import app.tagged.ActivityHolder;

import app.wakelock.TimedWakeLock;

import app.drag.DragHelper;

import app.explore.ExplorationPagerAdapter;

import app.dialog.ItemListTransform;

import app.time.DefaultClock;

import app.notification.ApiClient;
import app.notification.IterableActivityTracker;
import app.notification.QueueListener;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.P_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.google.android.gms.common.internal.A_2;
import com.google.android.gms.internal.ads.zzbpk;
import com.google.android.gms.internal.ads.zzcau;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.measurement.zzqf;
import com.google.android.gms.oss.licenses.OssLicensesActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * A single Runnable type serves every job, so callers can post it to handlers, views or threads;
 * the value of kind, not the class, decides what run() does.
 */
public final class DelayedTask implements Runnable {
    /**
     * Selects the branch in run(): 0 through 28 have their own cases, and any other value falls to
     * the default, which treats target as an ApiClient.
     */
    public final int kind;
    /**
     * Not final, because the one-argument constructor leaves it unset; its required type depends
     * on kind, for example a ViewRemovalListener for kind 1 or a DelayedTask wrapping one for kind
     * 0.
     */
    public Object target;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    public DelayedTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public DelayedTask(int kind, Object obj, Object extra) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Fixes kind at 4, so run() asks the upload manager's service to process pending work.
     */
    public DelayedTask(UploadManager uploadManager, boolean flag) {
        this.kind = 4;
        this.target = uploadManager;
    }

    /**
     * Reads the listener and dispatches while holding the holder's lock; a null listener means
     * nothing is dispatched.
     */
    private final void notifyCompletionListener() {
        synchronized (((TaskCompletionHolder) this.target).lock) {
            Filter filter = (Filter) ((TaskCompletionHolder) this.target).listener;
            if (filter != null) {
                filter.dispatch();
            }
        }
    }

    // Takes the pending value under the lock and delivers it outside of it.
    private final void dispatchPendingValue() {
        // Reading f and writing P_2.k back in one synchronized block means a second run of kind 24
        // picks up P_2.k rather than the same value again.
        Object pendingValue;
        synchronized (((P_2) this.target).a) {
            pendingValue = ((P_2) this.target).f;
            ((P_2) this.target).f = P_2.k;
        }
        ((P_2) this.target).l(pendingValue);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Second hop of the delayed removal: target is the kind 1 task that posted this one,
            // and that task's own target is the ViewRemovalListener.
            case 0:
                ViewRemovalListener viewRemovalListener = (ViewRemovalListener) ((DelayedTask) this.target).target;
                // A null parent leaves the view in place.
                if (viewRemovalListener.parent != null) {
                    viewRemovalListener.parent.removeView(viewRemovalListener.view);
                    return;
                }
                return;
            // Runs from the Handler 100 ms after the animation ends and re-posts to the activity's
            // UI thread, wrapping itself as the target of a kind 0 task, because Android views
            // must be changed on that thread.
            case 1:
                ((ViewRemovalListener) this.target).activity.runOnUiThread(new DelayedTask((Object) this, 0));
                return;
            // Resends the last touch or hover event while its gesture is still in progress.
            case 2:
                CommentActions commentActions = (CommentActions) this.target;
                // Drops any other pending post of this same runnable, so the callback is not left
                // queued a second time.
                commentActions.removeCallbacks(this);
                MotionEvent motionEvent = commentActions.lastMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is a mouse; its events end on hover exit as well as on up.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    // Stops once the gesture has ended: for a mouse on up (1) or hover exit (10),
                    // for other tools only on up. Example: a finger event with action 2 passes and
                    // is resent as 2; a mouse event with action 9 passes and is resent as 7.
                    if (isMouse ? !(actionMasked == 10 || actionMasked == 1) : actionMasked != 1) {
                        CommentActions commentActions2 = (CommentActions) this.target;
                        // Hover enter and hover move are resent as hover move (7), and every other
                        // action as move (2), stamped with lastEventTime rather than the current
                        // time.
                        commentActions2.sendSimulatedEvent(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, commentActions2.lastEventTime, false);
                        return;
                    }
                    return;
                }
                return;
            // One frame of auto-scroll: it scrolls the list by an amount that follows the
            // scroller's curve and re-posts itself on the next animation frame until animating is
            // cleared.
            case 3:
                ElevationDrawable elevationDrawable = (ElevationDrawable) this.target;
                if (elevationDrawable.animating) {
                    boolean needsReset = elevationDrawable.needsReset;
                    RecentActivityTooltipModel recentActivityTooltipModel = elevationDrawable.scroller;
                    // A pending reset restarts the timing: startTime and lastUpdateTime become
                    // now, and stopTime becomes -1, which keeps the stop test below from firing.
                    if (needsReset) {
                        elevationDrawable.needsReset = false;
                        long startTime = recentActivityTooltipModel.startTime = AnimationUtils.currentAnimationTimeMillis();
                        recentActivityTooltipModel.stopTime = -1L;
                        recentActivityTooltipModel.lastUpdateTime = startTime;
                        recentActivityTooltipModel.stopValue = 0.5f;
                    }
                    // Ends once the ramp-down after stopTime has fully elapsed; for stopTime 1000
                    // and rampDownDuration 500, frames stop as soon as the clock passes 1500.
                    if (recentActivityTooltipModel.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > recentActivityTooltipModel.stopTime + recentActivityTooltipModel.rampDownDuration) {
                        elevationDrawable.animating = false;
                        return;
                    }
                    if (elevationDrawable.shouldAnimate()) {
                        // A single ACTION_CANCEL (action 3) goes to the target view the first time
                        // scrolling proceeds after needsCancel is set, so any touch gesture in
                        // progress on that view is cancelled.
                        if (elevationDrawable.needsCancel) {
                            elevationDrawable.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            elevationDrawable.targetView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A lastUpdateTime of 0 means the timing was never started, so no elapsed
                        // time can be measured.
                        if (recentActivityTooltipModel.lastUpdateTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = recentActivityTooltipModel.valueAt(currentAnimationTimeMillis);
                        // Elapsed time is measured from the previous frame and lastUpdateTime is
                        // advanced, so each frame scrolls only for its own interval.
                        long elapsed = currentAnimationTimeMillis - recentActivityTooltipModel.lastUpdateTime;
                        recentActivityTooltipModel.lastUpdateTime = currentAnimationTimeMillis;
                        // The factor 4v(1 - v) is 0 at v = 0 and v = 1 and peaks at 1 when v =
                        // 0.5. Example: v = 0.5, elapsed 16 ms and scrollVelocity 0.5 give 1 * 16
                        // * 0.5 = 8 pixels, while v = 0.25 gives 0.75 * 8 = 6. The int cast
                        // truncates toward zero, so a very short frame can scroll 0.
                        elevationDrawable.listView.scrollListBy((int) (((value * (-4.0f) * value) + (4.0f * value)) * ((float) elapsed) * recentActivityTooltipModel.scrollVelocity));
                        View view = elevationDrawable.targetView;
                        WeakHashMap viewMap = ViewCache.viewMap;
                        // Re-posting on the next animation frame keeps the loop going; every path
                        // that returns without this call ends the scroll.
                        view.postOnAnimation(this);
                        return;
                    }
                    // When shouldAnimate() is false the flag is cleared, so the loop stops.
                    elevationDrawable.animating = false;
                    return;
                }
                return;
            case 4:
                ((UploadManager) this.target).service.processPending();
                return;
            // Handles the app moving to the background on the measurement worker thread. It logs
            // and records the backgrounded state, ends the session unless the config disables
            // that, then reports the timestamp.
            case 5:
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                TaggedHolder taggedHolder = backgroundTask.holder;
                ((ReportingHelper) taggedHolder.target).checkOnWorkerThread();
                ReportingHelper reportingHelper = (ReportingHelper) taggedHolder.target;
                reportingHelper.zzj().verbose.log("Application going to the background");
                // Stores the backgrounded flag in settings as well as setting the in-memory field
                // below.
                reportingHelper.getSettings().backgroundedFlag.set(true);
                reportingHelper.checkOnWorkerThread();
                reportingHelper.backgrounded = true;
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) reportingHelper.host;
                // Pending session work in the store is cancelled before the session is ended at
                // the task's elapsedRealtime.
                if (!appMeasurementImpl.config.isSessionEndDisabled()) {
                    long elapsedRealtime = backgroundTask.elapsedRealtime;
                    SessionTimer sessionTimer = reportingHelper.sessionTimer;
                    ((SessionStore) sessionTimer.store).cancel();
                    sessionTimer.endSession(elapsedRealtime, false, false);
                }
                // When zzqf.zza() returns true and BACKGROUND_TIMESTAMP_LOGGING is enabled, only a
                // debug log of the timestamp is written, and the "_ab" event below is not logged.
                if (zzqf.zza() && appMeasurementImpl.config.isEnabled(null, MeasurementConstants.BACKGROUND_TIMESTAMP_LOGGING)) {
                    reportingHelper.zzj().debug.logWithValue("Application backgrounded at: timestamp_millis", Long.valueOf(backgroundTask.timestampMillis));
                    return;
                }
                long timestampMillis = backgroundTask.timestampMillis;
                // Otherwise the "_ab" event is logged with origin "auto", an empty Bundle and the
                // task's timestampMillis.
                reportingHelper.getEventLogger().logEvent("auto", "_ab", new Bundle(), timestampMillis);
                return;
            // Builds the upload components in a fixed order, each initialized before it is stored
            // on serviceTask; the UploadManager is the one built without an initialize() call.
            case 6:
                ServiceTask serviceTask = (ServiceTask) this.target;
                serviceTask.zzl().checkOnWorkerThread();
                ConsentTask consentTask = new ConsentTask();
                consentTask.source = serviceTask.consentSource;
                serviceTask.consentTask = consentTask;
                Color2 color2 = new Color2(serviceTask);
                color2.initialize();
                serviceTask.database = color2;
                BuildType buildType = serviceTask.getBuildType();
                ItemResolver itemResolver = serviceTask.itemResolver;
                A_2.i(itemResolver);
                buildType.resolver = itemResolver;
                ConnectionMonitor connectionMonitor = new ConnectionMonitor(serviceTask);
                connectionMonitor.initialize();
                serviceTask.connectionMonitor = connectionMonitor;
                ServiceHelper serviceHelper = new ServiceHelper(serviceTask);
                serviceHelper.initialize();
                serviceTask.serviceHelper = serviceHelper;
                LoadProductCoroutine loadProductCoroutine = new LoadProductCoroutine(serviceTask);
                loadProductCoroutine.initialize();
                serviceTask.loadProductCoroutine = loadProductCoroutine;
                ConfigFetcher configFetcher = new ConfigFetcher(serviceTask);
                configFetcher.initialize();
                serviceTask.configFetcher = configFetcher;
                serviceTask.uploadManager = new UploadManager(serviceTask);
                // A count mismatch is only logged as an error; setup still continues, and
                // initialized is still set to true.
                if (serviceTask.initializedCount != serviceTask.expectedCount) {
                    AnalyticsLogger logger = serviceTask.zzj();
                    logger.error.logWithValues(serviceTask.initializedCount, "Not all upload components initialized", Integer.valueOf(serviceTask.expectedCount));
                }
                serviceTask.initialized = true;
                serviceTask.zzl().checkOnWorkerThread();
                // The database is prepared only after initialized is set, and before the
                // first-open time and pending work are handled.
                Color2 database = serviceTask.database;
                ServiceTask.checkInitialized(database);
                database.prepare();
                // A stored first-open value of 0 means none was recorded, so the current
                // wall-clock time in milliseconds is written.
                if (serviceTask.connectionMonitor.firstOpenStore.get() == 0) {
                    FirstOpenStore firstOpenStore = serviceTask.connectionMonitor.firstOpenStore;
                    ((DefaultClock) serviceTask.zzb()).getClass();
                    firstOpenStore.set(System.currentTimeMillis());
                }
                // Pending work is processed last, after every component has been created.
                serviceTask.processPending();
                return;
            // Registers triggers only when eligibility is 1, by starting a new thread that runs a
            // kind 3 ThreadTask against the trigger manager; any other eligibility only logs a
            // warning.
            case 7:
                AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) this.target;
                AppMeasurementImpl.requireInitialized(appMeasurementImpl2.eligibility);
                appMeasurementImpl2.eligibility.checkOnWorkerThread();
                if (appMeasurementImpl2.eligibility.getEligibility() == 1) {
                    AppMeasurementManager appMeasurementManager = appMeasurementImpl2.triggerManager;
                    AppMeasurementImpl.requireNonNull(appMeasurementManager);
                    ThreadTask threadTask = new ThreadTask(3);
                    threadTask.target = appMeasurementManager;
                    new Thread(threadTask).start();
                    return;
                }
                AppMeasurementImpl.requireActive(appMeasurementImpl2.logger);
                appMeasurementImpl2.logger.warning.log("registerTrigger called but app not eligible");
                return;
            case 8:
                // Finds the line of e0's text layout that holds character offset f0, then scrolls
                // d0 so that line's top sits at the top, keeping x at 0.
                int lineForOffset = ((OssLicensesActivity) ((ActivityHolder) this.target).activity).e0.getLayout().getLineForOffset(((OssLicensesActivity) ((ActivityHolder) this.target).activity).f0);
                int lineTop = ((OssLicensesActivity) ((ActivityHolder) this.target).activity).e0.getLayout().getLineTop(lineForOffset);
                OssLicensesActivity ossLicensesActivity = (OssLicensesActivity) ((ActivityHolder) this.target).activity;
                ossLicensesActivity.d0.scrollTo(0, lineTop);
                return;
            case 9:
                ((ViewPager) this.target).setScrollState(0);
                return;
            // Releases the wake lock on timeout while holding its lock, so this cannot interleave
            // with other code that synchronizes on the same lock.
            case 10:
                TimedWakeLock wakeLock = (TimedWakeLock) this.target;
                synchronized (wakeLock.lock) {
                    // A lock that is no longer held needs nothing.
                    if (wakeLock.isHeld()) {
                        String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        wakeLock.release();
                        // If one release leaves it held, as after several acquisitions, refCount
                        // is set to 1 and forceRelease() is called, so the timeout releases it in
                        // full.
                        if (wakeLock.isHeld()) {
                            wakeLock.refCount = 1;
                            wakeLock.forceRelease();
                        }
                    }
                }
                return;
            case 11:
                notifyCompletionListener();
                return;
            case 12:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 13:
                ExplorationPagerAdapter explorationPagerAdapter = (ExplorationPagerAdapter) this.target;
                // updateScheduled is cleared before update() runs, so a request made during or
                // after this update can schedule another one.
                explorationPagerAdapter.updateScheduled = false;
                explorationPagerAdapter.update();
                return;
            // Runs doWork() on the calling thread; its result is passed to worker.F.i and any
            // Throwable, errors included, to worker.F.j, so nothing escapes run().
            case 14:
                Worker worker = (Worker) this.target;
                try {
                    SuccessResult workResult = worker.doWork();
                    worker.F.i(workResult);
                    return;
                } catch (Throwable th) {
                    worker.F.j(th);
                    return;
                }
            // Calls zze(1) on the listener, the call the log text names onAdFailedToLoad, but only
            // if a listener is set; a RemoteException from it is logged and swallowed.
            case 15:
                CoroutineScope adListener = ((AdLoader) this.target).holder.listener;
                if (adListener != null) {
                    try {
                        adListener.zze(1);
                        return;
                    } catch (RemoteException e) {
                        zzcec.zzk("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            // Same notification as kind 15, with the listener taken directly from the binding.
            case 16:
                CoroutineScope adListener2 = ((ThreadMetaDataBinding) this.target).listener;
                if (adListener2 != null) {
                    try {
                        adListener2.zze(1);
                        return;
                    } catch (RemoteException e) {
                        zzcec.zzk("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            // Reports completion with an empty list; a null listener means nothing is sent, and a
            // RemoteException is logged.
            case 17:
                zzbpk completionListener = ((SetCountryUseCase) this.target).listener;
                if (completionListener != null) {
                    try {
                        completionListener.zzb(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        zzcec.zzk("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            case 18:
                // Here target itself is the callback, so a null target is allowed and simply
                // skipped.
                zzcau callback = (zzcau) this.target;
                if (callback != null) {
                    try {
                        callback.zze(1);
                        return;
                    } catch (RemoteException e) {
                        zzcec.zzl("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
            // Blocks on resultFuture.get() until the work completes; a non-null result is stored
            // in workerWrapper.result, while a null result, cancellation, interruption or
            // execution failure leave it unchanged.
            case 19:
                WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                try {
                    SuccessResult successResult = (SuccessResult) workerWrapper.resultFuture.get();
                    if (successResult == null) {
                        WorkLogger workLogger = WorkLogger.get();
                        int logLevel = WorkerWrapper.LOG_LEVEL;
                        String workerName = workerWrapper.spec.workerClassName;
                        workLogger.getClass();
                    } else {
                        WorkLogger workLogger = WorkLogger.get();
                        int logLevel = WorkerWrapper.LOG_LEVEL;
                        String workerName = workerWrapper.spec.workerClassName;
                        successResult.toString();
                        workLogger.getClass();
                        workerWrapper.result = successResult;
                    }
                    return;
                } catch (CancellationException e) {
                    WorkLogger workLogger = WorkLogger.get();
                    int logLevel = WorkerWrapper.LOG_LEVEL;
                    workLogger.getClass();
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    WorkLogger workLogger = WorkLogger.get();
                    int logLevel = WorkerWrapper.LOG_LEVEL;
                    workLogger.getClass();
                    return;
                } finally {
                    workerWrapper.onFinished();
                }
            case 20:
                ((ActivityHost) this.target).zzc();
                return;
            case 21:
                Thread currentThread = Thread.currentThread();
                ActivationActionListener activationActionListener = (ActivationActionListener) this.target;
                ActivationActionListener.zzc(activationActionListener, currentThread);
                activationActionListener.zza();
                return;
            case 22:
                ((AdSettingsStore) this.target).reload();
                return;
            case 23:
                // Lets the drawer peek out from its edge and cancels the children's touches once.
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.target;
                int edgeSize = dragCallback.dragHelper.edgeSize;
                int gravity = dragCallback.gravity;
                // Gravity 3 is Gravity.LEFT; any other value, including 5 (RIGHT), takes the
                // right-edge branch.
                boolean leftEdge = gravity == 3;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawerView;
                int targetLeft;
                // Example: a left drawer 300 px wide with edgeSize 20 gives targetLeft -280, so it
                // slides only if its left edge is below -280. On a 1080 px wide layout, a right
                // drawer targets 1060 and slides only if its left edge is beyond that.
                if (leftEdge) {
                    drawerView = drawerLayout.d(3);
                    // With no left drawer, targetLeft is just edgeSize, but the null check below
                    // then skips the slide.
                    targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.d(5);
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Slides only a drawer that is still further off-screen than the peek position and
                // for which g() returns 0.
                if (drawerView != null && (leftEdge && drawerView.getLeft() < targetLeft || !leftEdge && drawerView.getLeft() > targetLeft)
                        && drawerLayout.g(drawerView) == 0) {
                    DrawerParams layoutParams = (DrawerParams) drawerView.getLayoutParams();
                    dragCallback.dragHelper.smoothSlideViewTo(drawerView, targetLeft, drawerView.getTop());
                    // peeking is set on the drawer's layout params, and the layout is invalidated
                    // so it redraws.
                    layoutParams.peeking = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }
                    // S records that the cancel was sent; the same MotionEvent goes to every child
                    // and is recycled only after the loop.
                    if (!drawerLayout.S) {
                        long cancelTime = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(cancelTime, cancelTime, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                        }
                        cancelEvent.recycle();
                        drawerLayout.S = true;
                    }
                }
                return;
            case 24:
                dispatchPendingValue();
                return;
            case 25:
                // Forwards the stored dialog to its dismiss listener.
                ItemListTransform itemListTransform = (ItemListTransform) this.target;
                itemListTransform.dismissListener.onDismiss(itemListTransform.dialog);
                return;
            case 26:
                androidx.fragment.app.b_2 fragment = (androidx.fragment.app.b_2) this.target;
                if (fragment.l0 != null) {
                    fragment.V().getClass();
                    return;
                }
                return;
            case 27:
                ((androidx.fragment.app.d_2) this.target).A(true);
                return;
            // Marks the tracker as no longer in the foreground, then calls onRetry() on each
            // listener that is still reachable.
            case 28:
                IterableActivityTracker iterableActivityTracker = (IterableActivityTracker) this.target;
                iterableActivityTracker.inForeground = false;
                Iterator it = iterableActivityTracker.callbacks.iterator();
                while (it.hasNext()) {
                    Reference reference = (WeakReference) it.next();
                    // Cleared weak references are skipped but stay in the list.
                    if (reference.get() != null) {
                        ((QueueListener) reference.get()).onRetry();
                    }
                }
                return;
            // Every kind without its own case, including negative values and 29 and above, calls
            // update() on the ApiClient's owner.
            default:
                ((ApiClient) this.target).owner.update();
                return;
        }
    }
}
