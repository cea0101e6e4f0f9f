/*
 * Packs many small deferred jobs into one Runnable: the mode fixed at construction picks which
 * branch of run() executes, and target and payload carry the two objects that branch casts and
 * uses. Branches cover work-constraint tracking, ad click signals, worker foreground setup,
 * auth-token callbacks, Play services connection and sign-in results, IPC connection events, a
 * bounded dispatcher loop, paged and plain list diff application, activity recreation and typeface
 * delivery. Several modes work as pairs that share state across runs: mode 8 posts a mode-9
 * runnable with its result, modes 11 and 12 meet on the same calculator fields, and mode 5 loops
 * through a shared queue holder. payload is the only mutable field, since modes 5 and 15 overwrite
 * it with the task being run.
 */
package app.task;

import app.database.query.PagedDiffJob;
import app.database.query.UserActivityLocalDataStore;

import calc.PercentageCalculator;

import app.threaddetail2.Logger;

import app.content.ToStringHelper;

import app.core.di.Item2;

import app.dispatch.WorkRequestSpec;
import app.dispatch.BadgeHelper;

import workers.SerialExecutor;
import workers.WorkerWrapper;
import workers.ForegroundUpdater;

import queue.RecentActivityDataHolder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.widget.ProgressBar;

import app.notification.ApiClient;
import app.notification.RefreshFailureCallback;
import app.notification.TokenRefresher;
import app.notification.TokenStore;

import coroutine.ExceptionHandling;
import coroutine.ResumableTask;
import coroutine.TaskDispatcher;
import coroutine.TaskHandle;

import mainthread.MainThreadDispatcher;

import context.EmptyTaskContext;

import limited.BoundedDispatcher;

import selection.SelectionClause;
import selection.SelectionImpl;
import selection.SelectionTarget;

import unit.UnitValue;

import com.google.android.gms.cloudmessaging.zzs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.B_2;
import com.google.android.gms.common.api.internal.E_2;
import com.google.android.gms.common.api.internal.K_2;
import com.google.android.gms.common.api.internal.T;
import com.google.android.gms.common.api.internal.l;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.common.internal.A_2;
import com.google.android.gms.common.internal.L_2;
import com.google.android.gms.common.internal.p_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.zzavj;
import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.ads.zzdrz;
import com.google.android.gms.internal.ads.zzgen;
import com.google.android.gms.internal.base.zao;
import com.google.android.gms.signin.internal.zak;

import app.db.converter.InjectionProvider;

import wiring.InjectionConsumer;

import app.di.DeleteThreadReminderUseCase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import messaging.ConnectionTask;
import messaging.IpcConnection;
import messaging.PendingRequest;

import ipc.MessengerWrapper;

import tokens.CallbackDispatcher;
import tokens.ErrorNotifier;

import logging.LogSink;

import executors.BackgroundExecutor;

import futures.CancelledState;
import futures.SettableResult;

import workapi.ForegroundDetails;
import workapi.ForegroundSetter;
import workapi.WorkLogger;

import tracking.ConstraintWatcher;

import adsruntime.AdsServices;

import adsignal.SignalRequest;
import adsignal.ViewSignalProvider;

import availability.PlayServicesAvailability;
import availability.PlayServicesStatus;

import paged.LoadedPage;
import paged.PageCallback;
import paged.PageStorage;
import paged.PagedDiffer;
import paged.PagedItems;

import diffing.DiffOutcome;
import diffing.ListDiffer;

import offsets.OffsetUpdateCallback;

import loading.LoadRequest;

import listeners.LoadStateListener;

import recreation.ActivityRecreationWatcher;
import recreation.RecreationHelper;

import diffjobs.ListDiffJob;

import fonts.TypefaceReceiver;

import consumers.ValueConsumer;

import app.gallery.AppUtilsKt;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch of run() and toString() and never changes after construction; values 0 to
     * 25 have their own cases and any other value falls to the default consumer branch.
     */
    public final int mode;

    /**
     * Second object of the mode's pair; unlike target it is reassigned, because drainQueue and
     * mode 15 store the runnable they are about to run here.
     */
    public Object payload;
    /**
     * Its cast type depends entirely on mode, so an object of the wrong type for the chosen mode
     * fails with ClassCastException inside run().
     */
    public final Object target;

    /**
     * Stores the first object as target and the second as payload with no checks; the caller must
     * pair the objects with the mode.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Mode 3: runs the wrapped task, then, even if it throws, lets the SerialExecutor start its
     * next queued task under the executor's lock, so a failing task cannot stall the queue.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) this.target).run();
        } finally {
            SerialExecutor executor = (SerialExecutor) this.payload;
            synchronized (executor.lock) {
                executor.scheduleNext();
            }
        }
    }

    /**
     * Mode 5 entry: if an Error escapes drainQueue the holder is put back to state 1 before
     * rethrowing; left at 4, every later drainQueue call would return at its first check and the
     * queue would never run again.
     */
    private final void runOrReset() {
        try {
            drainQueue();
        } catch (Error e) {
            RecentActivityDataHolder recentActivityDataHolder = (RecentActivityDataHolder) this.target;
            synchronized (recentActivityDataHolder.queue) {
                recentActivityDataHolder.state = 1;
            }
            throw e;
        }
    }

    /**
     * Mode 9, posted by mode 8 with the callable's result as payload: a non-null token is passed
     * to each registered refresher and stored, and a null one makes each refresher retry after
     * 10000 ms.
     */
    private final void processAuthTokens() {
        ArrayList arrayList;
        CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
        synchronized (callbackDispatcher.listeners) {
            // The listener list is copied under its lock and walked outside it, so callbacks run
            // without the lock held and changes to the list during the walk don't affect this
            // pass.
            arrayList = new ArrayList(callbackDispatcher.listeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            RefreshFailureCallback refreshFailureCallback = (RefreshFailureCallback) it.next();
            // Null entries in the copied list are skipped.
            if (refreshFailureCallback != null) {
                String str = (String) this.payload;
                if (str != null) {
                    refreshFailureCallback.refresher.onTokenRefreshed(str);
                    TokenStore.instance.store(str, false);
                    // refreshing is cleared before refreshPending is read, so a pending flag set
                    // during this refresh leads to exactly one new scheduleRefresh call.
                    refreshFailureCallback.refresher.refreshing = false;
                    if (refreshFailureCallback.refresher.refreshPending) {
                        refreshFailureCallback.refresher.refreshPending = false;
                        refreshFailureCallback.refresher.scheduleRefresh(false);
                    }
                    refreshFailureCallback.refresher.logSink.getClass();
                } else {
                    Logger.isEnabled(5);
                    TokenRefresher tokenRefresher = refreshFailureCallback.refresher;
                    tokenRefresher.retryAfter(10000L);
                    LogSink logSink = tokenRefresher.logSink;
                    new Throwable("Auth token null");
                    logSink.getClass();
                }
            }
        }
    }

    /**
     * Mode 13: does nothing unless the target's b is true. A result with a nonzero b and a
     * PendingIntent launches GoogleApiActivity; otherwise an available error-resolution intent
     * shows the error dialog, code 18 shows an indeterminate progress dialog tagged as the
     * updating dialog, and anything else is handed to H.h with the payload's client id.
     */
    private final void showResolutionError() {
        y_2 lifecycleCallback;
        int clientId;
        if (!((y_2) this.target).b) {
            return;
        }
        ConnectionResult connectionResult = ((T) this.payload).b;
        // Example: a b of 0, or a null PendingIntent, gives false and leads to the dialog branches
        // below.
        boolean hasResolution = (connectionResult.b == 0 || connectionResult.c == null) ? false : true;
        y_2 callback = (y_2) this.target;
        if (!hasResolution) {
            Activity activity = callback.a();
            int errorCode = connectionResult.b;
            if (callback.F.getErrorResolutionIntent(activity, null, errorCode) != null) {
                y_2 errorCallback = (y_2) this.target;
                errorCallback.F.showErrorDialog(errorCallback.a(), errorCallback.a, connectionResult.b, (y_2) this.target);
                return;
            } else if (connectionResult.b == 18) {
                y_2 updatingCallback = (y_2) this.target;
                PlayServicesAvailability availability = updatingCallback.F;
                Activity activity2 = updatingCallback.a();
                availability.getClass();
                ProgressBar progressBar = new ProgressBar(activity2, null, 16842874);
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(0);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                builder.setView(progressBar);
                builder.setMessage(p_2.b(activity2, 18));
                builder.setPositiveButton("", null);
                AlertDialog create = builder.create();
                PlayServicesAvailability.showDialog(activity2, create, "GooglePlayServicesUpdatingDialog", updatingCallback);
                y_2 receiverCallback = (y_2) this.target;
                Context applicationContext = receiverCallback.a().getApplicationContext();
                BadgeHelper badgeHelper = new BadgeHelper(15, this, create, false);
                receiverCallback.F.getClass();
                // A receiver for package-added broadcasts is registered with a BadgeHelper holding
                // this runnable and the dialog, before the update check below.
                IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                intentFilter.addDataScheme("package");
                E_2 packageReceiver = new E_2(badgeHelper);
                zao.zaa(applicationContext, packageReceiver, intentFilter);
                packageReceiver.a = applicationContext;
                // Checking after registering means an install finishing in between still reaches
                // the receiver; if no update is in progress, handler message 3 is sent and the
                // dialog and receiver are torn down at once.
                if (!PlayServicesStatus.isUpdating(applicationContext)) {
                    y_2 failedCallback = (y_2) this.target;
                    failedCallback.c.set(null);
                    Handler handler = failedCallback.H.O;
                    handler.sendMessage(handler.obtainMessage(3));
                    if (create.isShowing()) {
                        create.dismiss();
                    }
                    // Clearing the stored context under the receiver's lock means a repeat of this
                    // guarded block sees null and skips unregisterReceiver, so the receiver is
                    // unregistered at most once this way.
                    synchronized (packageReceiver) {
                        Context context = packageReceiver.a;
                        if (context != null) {
                            context.unregisterReceiver(packageReceiver);
                        }
                        packageReceiver.a = null;
                    }
                    return;
                }
                return;
            } else {
                lifecycleCallback = (y_2) this.target;
                clientId = ((T) this.payload).a;
            }
        } else {
            l lifecycleFragment = callback.a;
            Activity activity3 = callback.a();
            PendingIntent pendingIntent = connectionResult.c;
            A_2.i(pendingIntent);
            int failingClientId = ((T) this.payload).a;
            int i4 = GoogleApiActivity.b;
            // The pending intent and failing client id travel as extras with notify_manager set to
            // false, and the activity is started through callback.a with request code 1.
            Intent intent = new Intent(activity3, (Class<?>) GoogleApiActivity.class);
            intent.putExtra("pending_intent", pendingIntent);
            intent.putExtra("failing_client_id", failingClientId);
            intent.putExtra("notify_manager", false);
            lifecycleFragment.startActivityForResult(intent, 1);
            return;
        }
        // Reached only when the result has no resolution, no error-resolution intent exists and
        // the code is not 18.
        lifecycleCallback.c.set(null);
        lifecycleCallback.H.h(connectionResult, clientId);
    }

    /**
     * Mode 19: under the connection's lock, a non-null binder is wrapped in a MessengerWrapper,
     * the state moves to 2 and a ConnectionTask is queued on the client executor; a null binder,
     * or a RemoteException while wrapping, closes the connection with error 0 and a message.
     */
    private final void onServiceConnected() {
        IpcConnection connection = (IpcConnection) this.payload;
        IBinder iBinder = (IBinder) this.target;
        synchronized (connection) {
            if (iBinder != null) {
                try {
                    connection.messenger = new MessengerWrapper(iBinder);
                    connection.state = 2;
                    ((ScheduledExecutorService) connection.client.executor).execute(new ConnectionTask(connection, 0));
                    return;
                } catch (RemoteException e) {
                    connection.closeWithError(0, e.getMessage());
                    return;
                }
            }
            connection.closeWithError(0, "Null service connection");
        }
    }

    /**
     * Mode 20: fails the pending request with the target's id only if it is still registered,
     * removing it first and then calling releaseIfIdle; an id already gone is ignored, so this
     * path fails a request at most once.
     */
    private final void failTimedOutRequest() {
        IpcConnection connection = (IpcConnection) this.payload;
        int i = ((PendingRequest) this.target).requestId;
        synchronized (connection) {
            PendingRequest pendingRequest = (PendingRequest) connection.pendingRequests.get(i);
            if (pendingRequest != null) {
                connection.pendingRequests.remove(i);
                pendingRequest.fail(new zzs("Timed out waiting for response", null));
                connection.releaseIfIdle();
            }
        }
    }

    /**
     * Worker loop for mode 5. On its first pass it claims the holder: if state is already 4 it
     * returns without running anything, otherwise runCount grows and state becomes 4. It then
     * polls and runs tasks one at a time until the queue is empty, which sets state back to 1.
     */
    public void drainQueue() {
        boolean interrupted = false;
        boolean started = false;
        try {
            while (true) {
                RecentActivityDataHolder recentActivityDataHolder = (RecentActivityDataHolder) this.target;
                synchronized (recentActivityDataHolder.queue) {
                    if (!started) {
                        if (recentActivityDataHolder.state == 4) {
                            return;
                        }
                        recentActivityDataHolder.runCount++;
                        recentActivityDataHolder.state = 4;
                        started = true;
                    }
                    // The current task is kept in payload so toString can report it while it runs.
                    Runnable runnable = (Runnable) ((RecentActivityDataHolder) this.target).queue.poll();
                    this.payload = runnable;
                    if (runnable == null) {
                        ((RecentActivityDataHolder) this.target).state = 1;
                        return;
                    }
                }
                // Each task starts with the interrupt flag cleared so one task's interrupt doesn't
                // leak into the next; any interrupt seen is remembered and restored on the thread
                // in the outer finally.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from a task is logged at SEVERE and the loop moves on;
                    // Errors are not caught and leave the loop, where runOrReset resets the state.
                    RecentActivityDataHolder.logger.log(Level.SEVERE,
                            "Exception while executing runnable " + (Runnable) this.payload, e);
                } finally {
                    // Clearing payload after each task makes toString fall back to the state
                    // description between tasks.
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Mode 0: payload is a spec id. A spec that exists and has constraints is recorded
                // and a ConstraintWatcher job is started for it, both keyed by the spec's summary
                // under one lock so the two maps stay in step; a missing spec or one without
                // constraints is ignored.
                WorkRequestSpec workRequestSpec = ((CommentStatusParser) this.target).database.specDao.findById((String) this.payload);
                if (workRequestSpec != null && workRequestSpec.hasConstraints()) {
                    synchronized (((CommentStatusParser) this.target).lock) {
                        ((CommentStatusParser) this.target).trackedSpecs.put(AppUtilsKt.toSummary(workRequestSpec), workRequestSpec);
                        TaskHandle job = ConstraintWatcher.watch(((CommentStatusParser) this.target).constraintTracker, workRequestSpec, ((BackgroundExecutor) ((CommentStatusParser) this.target).taskExecutor).dispatcher, (CommentStatusParser) this.target);
                        ((CommentStatusParser) this.target).trackingJobs.put(AppUtilsKt.toSummary(workRequestSpec), job);
                    }
                }
                break;
            }
            case 1: {
                ViewSignalProvider viewSignalProvider = (ViewSignalProvider) this.target;
                viewSignalProvider.getClass();
                // Mode 1: the payload URL is parsed, run through a signal source and handed to the
                // click handler.
                Uri uri = Uri.parse((String) this.payload);
                try {
                    // The preferred source is used only when the flag is on and that source
                    // exists; otherwise the default signal source is used.
                    if (((Boolean) Item2.instance.flags.zza(zzbgc.zzlr)).booleanValue() && viewSignalProvider.preferredSignalSource != null) {
                        uri = viewSignalProvider.preferredSignalSource.zza(uri, viewSignalProvider.context, viewSignalProvider.webView, null);
                    } else {
                        uri = viewSignalProvider.signalSource.zza(uri, viewSignalProvider.context, viewSignalProvider.webView, null);
                    }
                } catch (zzavj e) {
                    // If appending the signal fails, the error is logged and reported, and the
                    // click still goes ahead with the URL as parsed.
                    zzcec.zzf("Failed to append the click signal to URL: ", e);
                    AdsServices.instance.errorReporter.zzw(e, "TaggingLibraryJsInterface.recordClick");
                }
                viewSignalProvider.clickHandler.zzc(uri.toString(), null);
                break;
            }
            case 2: {
                SignalRequest signalRequest = (SignalRequest) this.payload;
                signalRequest.getClass();
                // Mode 2: only element 0 of the target array is read; when it is null no result
                // reaches the sink.
                zzdrz signal = ((zzdrz[]) this.target)[0];
                if (signal != null) {
                    signalRequest.resultSink.zzb(zzgen.zzh(signal));
                    break;
                }
                break;
            }
            case 3:
                runAndRelease();
                break;
            case 4:
                // Mode 4: skipped when the worker's future is already cancelled. Any Throwable
                // from reading the foreground details, including the IllegalStateException for
                // null details, is set as the worker future's exception instead of escaping run().
                if (!(((WorkerWrapper) this.target).future.value instanceof CancelledState)) {
                    try {
                        ForegroundDetails foregroundDetails = (ForegroundDetails) ((SettableResult) this.payload).get();
                        if (foregroundDetails != null) {
                            WorkLogger workLogger = WorkLogger.get();
                            int i2 = WorkerWrapper.tagId;
                            String str = ((WorkerWrapper) this.target).spec.workerClassName;
                            workLogger.getClass();
                            WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                            SettableResult future = workerWrapper.future;
                            ForegroundSetter foregroundSetter = workerWrapper.foregroundUpdater;
                            Context context = workerWrapper.context;
                            UUID uuid = workerWrapper.worker.getId();
                            ForegroundUpdater foregroundUpdater = (ForegroundUpdater) foregroundSetter;
                            foregroundUpdater.getClass();
                            // The foreground update runs on the updater's task executor with a
                            // fresh result, and the worker's future is tied to that result through
                            // setFuture.
                            SettableResult updateResult = new SettableResult();
                            ((BackgroundExecutor) foregroundUpdater.taskExecutor).execute(new UserActivityLocalDataStore(foregroundUpdater, updateResult, uuid, foregroundDetails, context, 1));
                            future.setFuture(updateResult);
                        } else {
                            throw new IllegalStateException("Worker was marked important (" + ((WorkerWrapper) this.target).spec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                    } catch (Throwable th) {
                        ((WorkerWrapper) this.target).future.setException(th);
                    }
                }
                break;
            case 5:
                runOrReset();
                break;
            case 6:
                ((ApiClient) this.payload).execute(((ApiClient) this.target).request);
                break;
            case 7:
                ((ResumableTask) this.target).resumeIn((TaskDispatcher) this.payload);
                break;
            case 8: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                try {
                    // Mode 8: the callable runs on the current thread; its result is posted to the
                    // handler as a mode-9 runnable, so processAuthTokens runs on the handler's
                    // thread, while a thrown exception is posted as an ErrorNotifier instead.
                    callbackDispatcher.handler.post(new DispatchRunnable(9, callbackDispatcher, ((Callable) this.payload).call()));
                    break;
                } catch (Exception e) {
                    callbackDispatcher.handler.post(new ErrorNotifier(callbackDispatcher, e));
                    break;
                }
            }
            case 9:
                processAuthTokens();
                break;
            // Mode 10 mirrors mode 7 with the fields swapped: the task is the payload and the
            // main-thread dispatcher is the target.
            case 10:
                ((ResumableTask) this.payload).resumeIn((MainThreadDispatcher) this.target);
                break;
            case 11: {
                PercentageCalculator percentageCalculator = (PercentageCalculator) this.target;
                com.google.android.gms.common.api.internal.h_2 apiManager = (com.google.android.gms.common.api.internal.h_2) percentageCalculator.apiManager;
                com.google.android.gms.common.api.internal.a_2 apiKey = (com.google.android.gms.common.api.internal.a_2) percentageCalculator.apiKey;
                // Mode 11: a connection result for the calculator's API key; if the manager holds
                // no connection for that key nothing happens.
                B_2 connection = (B_2) apiManager.K.get(apiKey);
                if (connection != null) {
                    // When the payload's b is 0 the calculator is marked connected; otherwise the
                    // payload goes to the connection's m.
                    if (((ConnectionResult) this.payload).b == 0) {
                        percentageCalculator.connected = true;
                        com.google.android.gms.common.api.g_2 client = (com.google.android.gms.common.api.g_2) percentageCalculator.client;
                        // For clients needing sign-in, getRemoteService is called here only if
                        // mode 12 has already stored an account accessor; otherwise mode 12 makes
                        // the call when it stores one, so either order of the two results ends in
                        // a single call.
                        if (client.requiresSignIn()) {
                            if (percentageCalculator.connected) {
                                com.google.android.gms.common.internal.k_2 accountAccessor = (com.google.android.gms.common.internal.k_2) percentageCalculator.accountAccessor;
                                if (accountAccessor != null) {
                                    client.getRemoteService(accountAccessor, (Set) percentageCalculator.scopes);
                                }
                            }
                        } else {
                            try {
                                // Clients without sign-in connect with their connectionless
                                // scopes; a SecurityException disconnects the client and reports a
                                // ConnectionResult built with 10 to the connection.
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            } catch (SecurityException unused) {
                                client.disconnect("Failed to get service from broker.");
                                connection.m(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        connection.m((ConnectionResult) this.payload, null);
                    }
                }
                break;
            }
            case 12: {
                zak signInResponse = (zak) this.payload;
                ConnectionResult signInResult = signInResponse.b;
                K_2 signInCoordinator = (K_2) this.target;
                // Mode 12: the payload is a sign-in response. A nonzero b on its result, or on the
                // nested resolve response's result, is reported as a failure; otherwise an account
                // accessor is built from the returned binder.
                if (signInResult.b == 0) {
                    zav resolveResponse = signInResponse.c;
                    A_2.i(resolveResponse);
                    ConnectionResult connectionResult = resolveResponse.c;
                    if (connectionResult.b != 0) {
                        String strValueOf = String.valueOf(connectionResult);
                        new Exception();
                        "Sign-in succeeded with resolve account failure: ".concat(strValueOf);
                        signInCoordinator.H.onConnectionFailed(connectionResult);
                        signInCoordinator.G.disconnect();
                        break;
                    }
                    PercentageCalculator percentageCalculator = signInCoordinator.H;
                    IBinder binder = resolveResponse.b;
                    com.google.android.gms.common.internal.k_2 accountAccessor = null;
                    // The accessor is the binder's local interface when that already has the
                    // accessor type, else an L_2 built from the binder and the same descriptor; a
                    // null binder leaves it null.
                    if (binder != null) {
                        int i3 = com.google.android.gms.common.internal.a_2.a;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accountAccessor = localInterface instanceof com.google.android.gms.common.internal.k_2
                                ? (com.google.android.gms.common.internal.k_2) localInterface
                                : new L_2(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                    }
                    percentageCalculator.getClass();
                    Set set;
                    // With both an accessor and the coordinator's scope set d present, they are
                    // stored on the calculator for mode 11 and used at once if it is already
                    // connected; if either is missing the calculator fails with a ConnectionResult
                    // built with 4.
                    if (accountAccessor != null && (set = signInCoordinator.d) != null) {
                        percentageCalculator.accountAccessor = accountAccessor;
                        percentageCalculator.scopes = set;
                        if (percentageCalculator.connected) {
                            ((com.google.android.gms.common.api.g_2) percentageCalculator.client).getRemoteService(accountAccessor, set);
                        }
                    } else {
                        new Exception();
                        percentageCalculator.onConnectionFailed(new ConnectionResult(4));
                    }
                } else {
                    signInCoordinator.H.onConnectionFailed(signInResult);
                }
                // Every path through this case calls G.disconnect exactly once: the
                // resolve-failure path does it before breaking and the others reach this line.
                signInCoordinator.G.disconnect();
                break;
            }
            case 13:
                showResolutionError();
                break;
            case 14:
                InjectionConsumer.apply((InjectionConsumer) this.target, (InjectionProvider) this.payload);
                break;
            case 15: {
                BoundedDispatcher boundedDispatcher;
                TaskDispatcher taskDispatcher;
                int executed = 0;
                // Mode 15: runs payload, then keeps taking tasks from the bounded dispatcher on
                // this thread. A throwing task is passed to ExceptionHandling with the empty
                // context and the loop goes on; an empty dispatcher ends the run.
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        ExceptionHandling.handle(EmptyTaskContext.INSTANCE, th);
                    }
                    boundedDispatcher = (BoundedDispatcher) this.target;
                    Runnable next = boundedDispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    // The next task is stored before any hand-off, so a redispatched run resumes
                    // with it and none is dropped.
                    this.payload = next;
                    // After 16 tasks in a row, hand the thread back if the dispatcher asks for it.
                    if (++executed < 16) {
                        continue;
                    }
                    taskDispatcher = boundedDispatcher.dispatcher;
                    // executed is never reset, so once it reaches 16 this check repeats after
                    // every task. Example: after task 16 runs and task 17 is fetched, executed is
                    // 16; if needsDispatch is true, this runnable goes back to the underlying
                    // dispatcher holding task 17 and this thread returns.
                    if (taskDispatcher.needsDispatch()) {
                        break;
                    }
                }
                taskDispatcher.dispatch(boundedDispatcher, this);
                break;
            }
            case 16:
                ((SelectionImpl) ((SelectionTarget) this.payload)).trySelect((SelectionClause) this.target, UnitValue.INSTANCE);
                break;
            case 17: {
                // Mode 17: applies a finished paged diff. Only the job whose generation equals the
                // differ's latest scheduled generation is applied; an older result is dropped with
                // no effect.
                PagedDiffJob pagedDiffJob = (PagedDiffJob) this.target;
                PagedDiffer pagedDiffer = (PagedDiffer) pagedDiffJob.differ;
                if (pagedDiffer.maxScheduledGeneration == pagedDiffJob.generation) {
                    int lastLoad = ((PagedItems) pagedDiffJob.previousList).lastLoad;
                    PagedItems snapshot = pagedDiffer.snapshot;
                    // The differ must hold a snapshot and no current list; the swap below makes
                    // newList current and clears the snapshot.
                    if (snapshot == null || pagedDiffer.current != null) {
                        throw new IllegalStateException("must be in snapshot state to apply diff");
                    }
                    PagedItems newList = (PagedItems) pagedDiffJob.newList;
                    pagedDiffer.current = newList;
                    pagedDiffer.snapshot = null;
                    PageStorage newStorage = newList.storage;
                    PageStorage oldStorage = snapshot.storage;
                    int oldTrailing = oldStorage.trailingNullCount();
                    int newTrailing = newStorage.trailingNullCount();
                    int oldLeading = oldStorage.leadingNullCount();
                    int newLeading = newStorage.leadingNullCount();
                    DeleteThreadReminderUseCase updateCallback = pagedDiffer.updateCallback;
                    DiffOutcome diffOutcome = (DiffOutcome) this.payload;
                    // Without placeholders at either end the diff is dispatched to the update
                    // callback as is.
                    if (oldTrailing == 0 && newTrailing == 0 && oldLeading == 0 && newLeading == 0) {
                        diffOutcome.dispatchUpdatesTo(updateCallback);
                    } else {
                        // Trailing placeholder changes are sent before leading ones, so
                        // oldStorage.size() still gives valid end positions. Example: old size 20
                        // with 5 trailing and 2 new trailing sends onRemoved(17, 3); 2 leading
                        // becoming 4 then sends onInserted(0, 2).
                        if (oldTrailing > newTrailing) {
                            int removed = oldTrailing - newTrailing;
                            updateCallback.onRemoved(oldStorage.size() - removed, removed);
                        } else if (oldTrailing < newTrailing) {
                            updateCallback.onInserted(oldStorage.size(), newTrailing - oldTrailing);
                        }
                        if (oldLeading > newLeading) {
                            updateCallback.onRemoved(0, oldLeading - newLeading);
                        } else if (oldLeading < newLeading) {
                            updateCallback.onInserted(0, newLeading - oldLeading);
                        }
                        // With leading placeholders the diff goes through an OffsetUpdateCallback
                        // built from newLeading and the update callback rather than straight to
                        // the callback.
                        if (newLeading != 0) {
                            diffOutcome.dispatchUpdatesTo(new OffsetUpdateCallback(newLeading, updateCallback, 9));
                        } else {
                            diffOutcome.dispatchUpdatesTo(updateCallback);
                        }
                    }
                    PageCallback pageCallback = pagedDiffer.pageCallback;
                    PagedItems diffSnapshot = (PagedItems) pagedDiffJob.diffSnapshot;
                    newList.attachSnapshot(diffSnapshot, pageCallback);
                    // For a non-empty new list, the last loaded position is carried across the
                    // diff and loading is requested around its new place.
                    if (!pagedDiffer.current.isEmpty()) {
                        PageStorage snapshotStorage = diffSnapshot.storage;
                        int leading = oldStorage.leadingNullCount();
                        // oldPosition counts lastLoad from the first loaded item, and
                        // oldLoadedCount excludes placeholders at both ends; a position outside
                        // that loaded range skips the search.
                        int oldPosition = lastLoad - leading;
                        int oldLoadedCount = oldStorage.size() - leading - oldStorage.trailingNullCount();
                        int newPosition;
                        // Map the last loaded position onto the new list, searching outward from it.
                        search: {
                            if (oldPosition >= 0 && oldPosition < oldLoadedCount) {
                                for (int attempt = 0; attempt < 30; attempt++) {
                                    // Candidates move outward from oldPosition: attempts 0 to 29
                                    // give offsets 0, 0, +1, -1, +2, -2 up to +14, -14. Example:
                                    // oldPosition 10 tries 10, 10, 11, 9, 12, 8 and so on.
                                    int candidate = attempt / 2 * (attempt % 2 == 1 ? -1 : 1) + oldPosition;
                                    if (candidate >= 0 && candidate < oldStorage.storageCount) {
                                        try {
                                            int oldListSize = diffOutcome.oldListSize;
                                            if (candidate < 0 || candidate >= oldListSize) {
                                                throw new IndexOutOfBoundsException("Index out of bounds - passed position = "
                                                        + candidate + ", old list size = " + oldListSize);
                                            }
                                            int status = diffOutcome.oldItemStatuses[candidate];
                                            int converted;
                                            // A status whose low four bits are zero gives no new
                                            // position; otherwise the bits above them hold it, and
                                            // the snapshot's positionOffset is added.
                                            if ((status & 0xf) == 0) {
                                                converted = -1;
                                            } else {
                                                converted = status >> 4;
                                            }
                                            if (converted != -1) {
                                                newPosition = converted + snapshotStorage.positionOffset;
                                                break search;
                                            }
                                        } catch (IndexOutOfBoundsException e) {
                                            // An out-of-range index ends the search early and
                                            // falls through to the clamp below.
                                            break;
                                        }
                                    }
                                }
                            }
                            // Fallback clamps lastLoad into the snapshot's range. Example:
                            // lastLoad 50 with snapshot size 30 gives 29; an empty snapshot gives
                            // 0.
                            newPosition = Math.max(0, Math.min(lastLoad, snapshotStorage.size() - 1));
                        }
                        PagedItems current = pagedDiffer.current;
                        // The result is clamped again to the current list's size before
                        // loadAround.
                        current.loadAround(Math.max(0, Math.min(current.storage.size() - 1, newPosition)));
                    }
                    // The commit callback reaches onCurrentListChanged only after the swap, the
                    // update dispatch and the snapshot attachment are done.
                    pagedDiffer.onCurrentListChanged((Runnable) pagedDiffJob.commitCallback);
                }
                break;
            }
            case 18: {
                // Mode 18 forwards the loaded page, with the request's load type, to the request's
                // listener.
                LoadRequest loadRequest = (LoadRequest) this.target;
                ((LoadStateListener) loadRequest.listener).onLoaded(loadRequest.loadType, (LoadedPage) this.payload);
                break;
            }
            case 19:
                onServiceConnected();
                break;
            case 20:
                failTimedOutRequest();
                break;
            // Modes 21 and 22: 21 records the target as the payload watcher's activity; 22
            // unregisters the target watcher from the payload Application.
            case 21:
                ((ActivityRecreationWatcher) this.payload).activity = this.target;
                break;
            case 22:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityRecreationWatcher) this.target);
                break;
            // Mode 23: payload is the object the stop method is invoked on and target its first
            // argument. The three-argument stopWithReason is used when present, else the
            // two-argument stop.
            case 23:
                try {
                    Method method = RecreationHelper.stopWithReason;
                    Object obj = this.target;
                    Object obj2 = this.payload;
                    if (method != null) {
                        method.invoke(obj2, obj, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationHelper.stop.invoke(obj2, obj, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException, not a subclass, whose message starts with
                    // Unable to stop is rethrown; any other failure of the reflective call is
                    // swallowed.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable ignored) {
                }
                break;
            case 24: {
                ListDiffJob listDiffJob = (ListDiffJob) this.target;
                ListDiffer listDiffer = (ListDiffer) listDiffJob.differ;
                // Mode 24: the same generation rule as mode 17; a stale list diff is dropped.
                if (listDiffer.maxScheduledGeneration == listDiffJob.generation) {
                    List list = (List) listDiffJob.newList;
                    // The list and its read-only view are replaced before updates are dispatched,
                    // so callbacks reading the differ during dispatch see the new contents.
                    listDiffer.list = list;
                    listDiffer.readOnlyList = Collections.unmodifiableList(list);
                    ((DiffOutcome) this.payload).dispatchUpdatesTo(listDiffer.updateCallback);
                    listDiffer.onCurrentListChanged((Runnable) listDiffJob.commitCallback);
                }
                break;
            }
            case 25: {
                TypefaceReceiver typefaceReceiver = (TypefaceReceiver) ((DeleteThreadReminderUseCase) this.payload).delegate;
                // Mode 25: the typeface reaches the delegate receiver only if one is set.
                if (typefaceReceiver != null) {
                    typefaceReceiver.applyTypeface((Typeface) this.target);
                }
                break;
            }
            // Any mode without its own case, including values above 25 or below 0, passes target
            // to the payload's ValueConsumer.
            default:
                ((ValueConsumer) this.payload).accept(this.target);
                break;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only mode 5 has its own text: the task in payload while drainQueue is running one, else
        // the holder's state as described by ToStringHelper.
        switch (this.mode) {
            case 5:
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                return "SequentialExecutorWorker{state=" + ToStringHelper.describeState(((RecentActivityDataHolder) this.target).state) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Takes the objects in the reverse order of the three-argument constructor: the first becomes
     * payload and the second target.
     */
    public DispatchRunnable(int i, Object obj, Object obj2, boolean z) {
        this.mode = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Builds a mode-5 queue worker with payload null; drainQueue fills payload while a task runs.
     */
    public DispatchRunnable(RecentActivityDataHolder recentActivityDataHolder) {
        this.mode = 5;
        this.target = recentActivityDataHolder;
    }
}
