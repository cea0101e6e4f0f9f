/*
 * Runs one of many small jobs, chosen by the int type; the two Object slots primary and secondary
 * carry that job's inputs. The constructors only store type and the inputs, and run() switches on
 * type, casting both slots to whatever that branch needs and either doing the work inline or
 * calling one of the private helpers. The jobs cover completing and chaining task results,
 * notifying task listeners, starting workers, the measurement start-up sequence and its consent,
 * trigger and service handling, ad loading, and reloading ad settings from SharedPreferences.
 * Instances share no state of their own; anything shared lives in the objects placed in the slots.
 * Callers must pair each type with objects of the matching classes in the expected slots, because
 * a wrong pairing fails with ClassCastException only when run() executes.
 */
package app.thread.util;

import app.tutorial.card.ListDelegate;

import app.image.viewer.StringPreference;

import app.database.query.ActivationActionListener;
import app.database.query.AnalyticsHelper;
import app.database.query.AnalyticsLogger;
import app.database.query.AnalyticsService;
import app.database.query.AppMeasurementImpl;
import app.database.query.AppMeasurementManager;
import app.database.query.AppMeasurementService;
import app.database.query.BundleTask;
import app.database.query.ConsentSettings;
import app.database.query.ConsentStatus;
import app.database.query.ConsentTask;
import app.database.query.ConsentType;
import app.database.query.CoreTask;
import app.database.query.DmaConsentState;
import app.database.query.EventInterceptor;
import app.database.query.InstallReferrerTask;
import app.database.query.ItemListTransform;
import app.database.query.Logger2;
import app.database.query.LongPreference;
import app.database.query.MeasurementConfig;
import app.database.query.MeasurementConstants;
import app.database.query.MeasurementSession;
import app.database.query.PreferenceStore;
import app.database.query.RunnableTask;
import app.database.query.ScreenEvent;
import app.database.query.ServiceConnectionHandler;
import app.database.query.ServiceTask;
import app.database.query.ServiceWorkTask;
import app.database.query.SessionParams;
import app.database.query.TaskHost;
import app.database.query.TcfListener;
import app.database.query.TcfPrefListener;
import app.database.query.ThreadChecker;
import app.database.query.ThreadPolicy;
import app.database.query.ThreadTask;
import app.database.query.UploadTask;

import tasks.ContinuationTask;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskCompletionHolder;
import tasks.TaskExecutor;
import tasks.TaskExecutors;
import tasks.TaskResult;

import logging.WorkLogger;

import app.pepper.di.AdLayout;
import app.pepper.di.AdRequestFactory;
import app.pepper.di.AdRequestHolder;

import workers.StringListParser;
import workers.WorkerWrapper;

import adsettings.AdSettingsStore;

import app.dispatch.CompoundDrawableSpan;
import app.dispatch.PreferenceModule;
import app.dispatch.WorkRequestSpec;

import scheduling.Scheduler;

import activity.ActivityHolder;
import activity.ActivityHost;

import adview.AdLoader;
import adview.AdRequest;
import adview.AdView;

import receivers.MeasurementReceiver;

import compat.ColorResolver;

import app.threaddetail.ui.SafeChecker;

import app.ui.common.AppUtils;

import app.util2.DestinationFieldTypeParser;

import dynamic.ViewHolder;
import dynamic.ViewUtils;

import futures.Cancellation;
import futures.SettableFuture;

import text.SmileysSnapshot;

import kotlin.coroutines.Continuation;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.work.Worker;

import com.google.android.gms.common.internal.A_2;
import com.google.android.gms.internal.ads.zzbxw;
import com.google.android.gms.internal.ads.zzcdf;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.measurement.zzby;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqk;
import com.google.android.gms.internal.measurement.zzqx;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzmy;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is one deferred job, and nothing inside it checks that the slots match the type.
 * Passing it to an executor or a scheduler's post runs exactly the branch selected by type, on the
 * thread that calls run().
 */
public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction. Values 0 to 28 have their own case in run(), and any other value
     * falls into the default branch that loads the ad settings store.
     */
    public final int type;
    /**
     * Public and mutable, so callers of the type-only constructor fill the slots after
     * construction; each branch of run() casts this slot to a different class.
     */
    public Object primary;
    /**
     * Second input slot, cast per branch like primary; several helpers keep the completion target
     * or owner here and the source object in primary.
     */
    public Object secondary;

    /**
     * Fixed to type 5: the referrer goes into primary and the task into secondary, matching the
     * casts in case 5. The connection argument is not stored.
     */
    public TaskRunnable(InstallReferrerTask task, zzby referrer, ServiceConnection connection) {
        this.type = 5;
        this.primary = referrer;
        this.secondary = task;
    }

    // Same as the three-argument constructor, but with the two objects swapped.
    public TaskRunnable(int type, Object obj, Object obj1, boolean flag) {
        this.type = type;
        // Reversed placement: new TaskRunnable(t, a, b, false) leaves primary = b and secondary =
        // a.
        this.primary = obj1;
        this.secondary = obj;
    }

    /**
     * Stores the arguments in the order given: obj becomes primary and obj1 becomes secondary.
     */
    public TaskRunnable(int type, Object obj, Object obj1) {
        this.type = type;
        this.primary = obj;
        this.secondary = obj1;
    }

    /**
     * Leaves both slots null. The caller has to assign primary and secondary before run(), or any
     * branch that dereferences them throws NullPointerException.
     */
    public TaskRunnable(int type) {
        this.type = type;
    }

    /**
     * Completes the SettableFuture in primary with the foreground info of the Worker in secondary.
     * Catching Throwable, and not only Exception, means an Error from getForegroundInfo also
     * reaches the future as its failure.
     */
    private void setForegroundInfo() {
        SettableFuture future = (SettableFuture) this.primary;
        try {
            future.set(((Worker) this.secondary).getForegroundInfo());
        }
        catch (Throwable throwable) {
            future.setException(throwable);
        }
    }

    /**
     * Fills the TaskResult in primary with the outcome of the Callable in secondary. The order of
     * the catch clauses matters: Exceptions are stored as they are, while other Throwables such as
     * Errors are wrapped in RuntimeException, because setException takes an Exception.
     */
    private void runCallable() {
        TaskResult taskResult = (TaskResult) this.primary;
        try {
            taskResult.setResult(((Callable) this.secondary).call());
            return;
        }
        catch (Exception exception) {
            taskResult.setException(exception);
            return;
        }
        catch (Throwable throwable) {
            taskResult.setException(new RuntimeException(throwable));
            return;
        }
    }

    /**
     * Feeds the result of the finished Task in primary to the SuccessContinuation held in the
     * holder's target. The task that continuation returns is then chained so that its outcome is
     * forwarded to the same holder, and every failure on the way is routed to the holder.
     */
    private void runSuccessContinuation() {
        TaskCompletionHolder taskCompletionHolder = (TaskCompletionHolder) this.secondary;
        TaskResult taskResult;
        try {
            // getResult throws when the primary task failed, so that failure is handled by the
            // catch clauses below instead of ever reaching the continuation.
            taskResult = ((SuccessContinuation) taskCompletionHolder.target).then(((Task) this.primary).getResult());
        }
        catch (RuntimeExecutionException runtimeExecutionException) {
            // The cause is unwrapped when it is an Exception, so the holder sees the original
            // failure rather than the wrapper; a non-Exception cause leaves the wrapper itself as
            // the failure.
            if (runtimeExecutionException.getCause() instanceof Exception) {
                taskCompletionHolder.onFailure((Exception) runtimeExecutionException.getCause());
                return;
            }
            taskCompletionHolder.onFailure(runtimeExecutionException);
            return;
        }
        catch (CancellationException cancellationException) {
            // Cancellation is reported through onCanceled rather than as a failure, and this
            // clause comes before the generic Exception clause, which would otherwise swallow it.
            taskCompletionHolder.onCanceled();
            return;
        }
        catch (Exception exception) {
            taskCompletionHolder.onFailure(exception);
            return;
        }
        // A null continuation result becomes an explicit failure; without this check the listener
        // registrations below would throw NullPointerException on this thread.
        if (taskResult == null) {
            taskCompletionHolder.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The holder is registered for the success, failure and completion of the returned task,
        // using the IMMEDIATE executor, and is told its outcome through those calls.
        TaskExecutor executor = TaskExecutors.IMMEDIATE;
        taskResult.addOnSuccessListener(executor, taskCompletionHolder);
        taskResult.addOnFailureListener(executor, taskCompletionHolder);
        taskResult.addOnCompleteListener(executor, taskCompletionHolder);
    }

    /**
     * Reads the holder's callback while holding the monitor of holder.target, and calls the
     * listener inside that lock. A null callback means nothing is delivered.
     */
    private void notifyOnSuccess() {
        TaskCompletionHolder taskCompletionHolder = (TaskCompletionHolder) this.secondary;
        synchronized (taskCompletionHolder.target) {
            OnSuccessListener listener = (OnSuccessListener) taskCompletionHolder.callback;
            if (listener != null) {
                listener.onSuccess(((Task) this.primary).getResult());
            }
        }
    }

    /**
     * Uses the same locking as notifyOnSuccess, but delivers the primary task's exception. A null
     * callback skips delivery, and the exception is not read at all in that case.
     */
    private void notifyOnFailure() {
        TaskCompletionHolder taskCompletionHolder = (TaskCompletionHolder) this.secondary;
        synchronized (taskCompletionHolder.target) {
            OnFailureListener listener = (OnFailureListener) taskCompletionHolder.callback;
            if (listener != null) {
                Exception exception = ((Task) this.primary).getException();
                A_2.i(exception);
                listener.onFailure(exception);
            }
        }
    }

    /**
     * Passes the task itself rather than its result, so the listener decides how to read success
     * or failure; a null callback is skipped.
     */
    private void notifyOnComplete() {
        TaskCompletionHolder taskCompletionHolder = (TaskCompletionHolder) this.secondary;
        synchronized (taskCompletionHolder.target) {
            OnCompleteListener listener = (OnCompleteListener) taskCompletionHolder.callback;
            if (listener != null) {
                listener.onComplete((Task) this.primary);
            }
        }
    }

    /**
     * Hands the whole primary Task, not just its result, to the continuation, which returns
     * another Task. ContinuationTask then listens to that task for success, failure and
     * completion. Unlike runSuccessContinuation, a CancellationException thrown by then() is not
     * treated separately: it lands in the generic Exception clause and becomes the result's
     * exception.
     */
    private void runContinuationAndListen() {
        ContinuationTask continuationTask = (ContinuationTask) this.secondary;
        Task task;
        try {
            task = (Task) continuationTask.continuation.then((Task) this.primary);
        }
        catch (RuntimeExecutionException runtimeExecutionException) {
            if (runtimeExecutionException.getCause() instanceof Exception) {
                continuationTask.result.setException((Exception) runtimeExecutionException.getCause());
                return;
            }
            continuationTask.result.setException(runtimeExecutionException);
            return;
        }
        catch (Exception exception) {
            continuationTask.result.setException(exception);
            return;
        }
        // A null returned task is reported through continuationTask.onFailure; if it were not, the
        // addOn calls below would throw NullPointerException.
        if (task == null) {
            continuationTask.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        TaskExecutor executor = TaskExecutors.IMMEDIATE;
        task.addOnSuccessListener(executor, continuationTask);
        task.addOnFailureListener(executor, continuationTask);
        task.addOnCompleteListener(executor, continuationTask);
    }

    /**
     * Runs the continuation on the primary TaskResult and stores whatever it returns directly as
     * the result, without chaining another task.
     */
    private void runContinuationTask() {
        // A canceled source cancels the result without ever invoking the continuation, so the
        // continuation only sees tasks that completed normally or failed.
        if (((TaskResult) this.primary).canceled) {
            ((ContinuationTask) this.secondary).result.setCanceled();
            return;
        }
        Object object;
        try {
            object = ((ContinuationTask) this.secondary).continuation.then((Task) this.primary);
        }
        catch (RuntimeExecutionException runtimeExecutionException) {
            if (runtimeExecutionException.getCause() instanceof Exception) {
                ((ContinuationTask) this.secondary).result.setException((Exception) runtimeExecutionException.getCause());
                return;
            }
            ((ContinuationTask) this.secondary).result.setException(runtimeExecutionException);
            return;
        }
        catch (Exception exception) {
            ((ContinuationTask) this.secondary).result.setException(exception);
            return;
        }
        ((ContinuationTask) this.secondary).result.setResult(object);
    }

    /**
     * Adds the Runnable in secondary to the ServiceTask's pending list and then immediately
     * processes that list. The readiness and worker-thread checks come first, so the list is only
     * touched after they pass.
     */
    private void queueRunnable() {
        ServiceTask serviceTask = (ServiceTask) this.primary;
        serviceTask.checkReady();
        serviceTask.getScheduler().checkOnWorkerThread();
        // The list is created lazily on first use, so an empty queue can also be a null field
        // until something has been added.
        if (serviceTask.pendingTasks == null) {
            serviceTask.pendingTasks = new ArrayList<>();
        }
        serviceTask.pendingTasks.add((Runnable) this.secondary);
        serviceTask.processPendingTasks();
    }

    /**
     * Sends the current screen to the bound remote service. When no service is bound, it logs an
     * error and sends nothing.
     */
    private void sendCurrentScreen() {
        AppMeasurementService service = (AppMeasurementService) this.secondary;
        AnalyticsService analyticsService = service.remote;
        if (analyticsService == null) {
            service.getLogger().error.log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenEvent screenEvent = (ScreenEvent) this.primary;
            // With no ScreenEvent, the call still goes out with screen id 0 and null name and
            // class, together with the package name of the host context.
            if (screenEvent == null) {
                analyticsService.sendScreen(0L, null, null, ((AppMeasurementImpl) service.host).context.getPackageName());
            } else {
                analyticsService.sendScreen(screenEvent.screenId, screenEvent.screenName, screenEvent.screenClass, ((AppMeasurementImpl) service.host).context.getPackageName());
            }
            // Only reached when sendScreen returns normally; a RemoteException skips this call and
            // is only logged.
            service.recordServiceCall();
            return;
        }
        catch (RemoteException remoteException) {
            service.getLogger().error.logValue("Failed to send current screen to the service", remoteException);
            return;
        }
    }

    /**
     * Installs the interceptor from primary on the manager. The manager has to be active, on its
     * worker thread and initialized before the field is touched.
     */
    private void setEventInterceptor() {
        AppMeasurementManager appMeasurementManager = ((AppMeasurementDynamiteService) this.secondary).a.manager;
        AppMeasurementImpl.requireActive(appMeasurementManager);
        appMeasurementManager.checkOnWorkerThread();
        appMeasurementManager.checkInitialized();
        CompoundDrawableSpan interceptor = (CompoundDrawableSpan) this.primary;
        // The check below runs only for a non-null interceptor that differs from the current one;
        // assigning the same instance again, or clearing with null, skips it.
        if (interceptor != null) {
            EventInterceptor current = appMeasurementManager.eventInterceptor;
            if (interceptor != current) {
                A_2.k("EventInterceptor already set.", current == null);
            }
        }
        appMeasurementManager.eventInterceptor = interceptor;
    }

    /**
     * Accepts a proposed DMA consent state only if its source may override the stored one. The
     * proposal is persisted under "dma_consent_settings" and the measurement service is told about
     * it; a rejected proposal only leaves an info log.
     */
    private void applyDmaConsent() {
        ListDelegate delegate = (AppMeasurementManager) this.secondary;
        PreferenceStore preferenceStore = delegate.getPreferences();
        preferenceStore.checkOnWorkerThread();
        preferenceStore.checkOnWorkerThread();
        // The stored value is read fresh on each call, so the comparison below is always against
        // what was last persisted.
        DmaConsentState dmaConsentState = DmaConsentState.parse(preferenceStore.getSharedPreferences().getString("dma_consent_settings", null));
        DmaConsentState proposed = (DmaConsentState) this.primary;
        // The proposed source is passed first and the stored source second; swapping them would
        // invert the precedence decision.
        if (ConsentSettings.canOverride(proposed.source, dmaConsentState.source)) {
            SharedPreferences.Editor editor = preferenceStore.getSharedPreferences().edit();
            editor.putString("dma_consent_settings", proposed.serialized);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this process already see the new string.
            editor.apply();
            AppMeasurementImpl host = (AppMeasurementImpl) delegate.host;
            if (host.config.isEnabled(null, MeasurementConstants.DMA_SERVICE_UPDATE)) {
                AppMeasurementService service = host.getService();
                service.checkOnWorkerThread();
                service.checkInitialized();
                // Example: with the flag on, a non-remote service, or a remote one reporting
                // 241200 or more, gets a RunnableTask(1) queued. A remote service reporting 241100
                // falls through to updateConsent(false).
                if (!service.isRemote() || service.getUtils().getServiceVersion() >= 241200) {
                    AppMeasurementService target = host.getService();
                    target.checkOnWorkerThread();
                    target.checkInitialized();
                    RunnableTask runnableTask = new RunnableTask(1);
                    runnableTask.target = target;
                    target.execute(runnableTask);
                    return;
                }
            }
            // Reached when the DMA_SERVICE_UPDATE flag is off, or when the remote service reports
            // a version below the threshold.
            host.getService().updateConsent(false);
            return;
        }
        // A rejected proposal leaves the stored state untouched; only the proposal's source is
        // logged.
        AnalyticsLogger logger = delegate.getLogger();
        Integer source = proposed.source;
        logger.info.logValue("Lower precedence consent source ignored, proposed source", source);
    }

    /**
     * Replaces the session's app identifier with the string in secondary. The session identity is
     * reset only when a previous non-null identifier is being replaced by a different value.
     */
    private void updateAppIdentifier() {
        ListDelegate delegate = (AppMeasurementManager) this.primary;
        MeasurementSession measurementSession = ((AppMeasurementImpl) delegate.host).getSession();
        String current = measurementSession.appIdentifier;
        String identifier = (String) this.secondary;
        // Examples: null to "x" gives no reset, "x" to "x" gives no reset, "x" to "y" resets, and
        // "x" to null also resets, because "x".equals(null) is false.
        boolean bl = current != null && !current.equals(identifier);
        measurementSession.appIdentifier = identifier;
        if (bl) {
            ((AppMeasurementImpl) delegate.host).getSession().resetIdentity();
        }
    }

    /**
     * Works out a session id and answers the receiver in primary. An id is returned only when
     * zzqk.zza() is true, the SESSION_ID flag is enabled, analytics storage consent is granted,
     * the session has not timed out and the stored id is nonzero; every other case answers with
     * null.
     */
    private void fetchSessionId() {
        AppMeasurementManager appMeasurementManager = (AppMeasurementManager) this.secondary;
        ListDelegate listDelegate = appMeasurementManager.getDelegate();
        Long l;
        if (zzqk.zza()) {
            AppMeasurementImpl delegateHost = (AppMeasurementImpl) listDelegate.host;
            if (delegateHost.config.isEnabled(null, MeasurementConstants.SESSION_ID)) {
                if (!listDelegate.getPreferences().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    listDelegate.getLogger().notice.log("Analytics storage consent denied; will not get session id");
                    l = null;
                } else {
                    PreferenceStore preferenceStore = listDelegate.getPreferences();
                    // A stored id of 0 counts as having no session, so it is answered as null
                    // rather than as 0.
                    if (!preferenceStore.isSessionTimedOut(System.currentTimeMillis()) && listDelegate.getPreferences().sessionId.get() != 0L) {
                        l = listDelegate.getPreferences().sessionId.get();
                    } else {
                        l = null;
                    }
                }
            } else {
                listDelegate.getLogger().notice.log("getSessionId has been disabled.");
                l = null;
            }
        } else {
            listDelegate.getLogger().notice.log("getSessionId has been disabled.");
            l = null;
        }
        AppMeasurementImpl host = (AppMeasurementImpl) appMeasurementManager.host;
        zzdi receiver = (zzdi) this.primary;
        // A non-null id goes through utils.sendLongResult, which requires the helper to be
        // initialized first.
        if (l != null) {
            AnalyticsHelper utils = host.utils;
            AppMeasurementImpl.requireInitialized(utils);
            utils.sendLongResult(receiver, l);
            return;
        }
        // Every case without an id answers zza(null) instead; a RemoteException from that reply is
        // only logged.
        try {
            receiver.zza(null);
            return;
        }
        catch (RemoteException e) {
            AnalyticsLogger logger = host.logger;
            AppMeasurementImpl.requireAvailable(logger);
            logger.error.logValue("getSessionId failed with exception", e);
            return;
        }
    }

    /**
     * Starts the worker held by the WorkerWrapper, unless its future already holds a Cancellation.
     * Any Throwable, from primary's get() or from startWork, fails the wrapper's future instead of
     * escaping run().
     */
    private void runStartWork() {
        // Returning early here means a cancelled wrapper never reaches primary's get() or
        // startWork.
        if (((WorkerWrapper) this.secondary).future.value instanceof Cancellation) {
            return;
        }
        try {
            ((CommentStatusParser) this.primary).get();
            WorkLogger.get();
            int tagId = WorkerWrapper.TAG_ID;
            String workerClassName = ((WorkerWrapper) this.secondary).workSpec.workerClassName;
            WorkerWrapper workerWrapper = (WorkerWrapper) this.secondary;
            // The future returned by startWork is handed to the wrapper's future through
            // setFuture; this only happens after primary's get() has returned without throwing.
            workerWrapper.future.setFuture(workerWrapper.worker.startWork());
        }
        catch (Throwable throwable) {
            ((WorkerWrapper) this.secondary).future.setException(throwable);
        }
    }

    /**
     * Starts the WorkRequestSpec in primary on the processor of the Scheduler in secondary.
     */
    private void dispatchRequest() {
        WorkLogger workLogger = WorkLogger.get();
        int tagId = Scheduler.TAG_ID;
        WorkRequestSpec workRequestSpec = (WorkRequestSpec) this.primary;
        String id = workRequestSpec.id;
        ((Scheduler) this.secondary).processor.start(workRequestSpec);
    }

    /**
     * Sets the drawable in secondary as the background of the activity's window. Android requires
     * window and view changes to happen on the thread that owns the view hierarchy, so this job
     * has to run there.
     */
    private void setWindowBackground() {
        ((ActivityHost) ((ActivityHolder) this.primary).host).activity.getWindow().setBackgroundDrawable((Drawable) this.secondary);
    }

    /**
     * Adds the view unwrapped from the ViewHolder to the ad layout's container. Android's addView
     * throws IllegalStateException if that view already has a parent.
     */
    private void addViewToLayout() {
        AdLayout adLayout = (AdLayout) this.primary;
        View view = (View) ViewUtils.unwrap((ViewHolder) this.secondary);
        adLayout.container.addView(view);
    }

    /**
     * Dispatches on type. Cases 0 to 8, 11 and 15 and the default branch do their work inline, and
     * the remaining numbered cases delegate to the private helpers above.
     */
    @Override
    public void run() {
        switch (this.type) {
            // Waits for the registration future in primary. Any failure is passed to
            // retryRegisterTrigger; on success the trigger is recorded and the trigger queue is
            // advanced.
            case 0: {
                PreferenceModule registration = (PreferenceModule) this.secondary;
                Throwable failure;
                try {
                    // The returned value is discarded; only whether this call throws decides which
                    // path is taken.
                    DestinationFieldTypeParser.getUninterruptibly((Future) this.primary);
                }
                catch (ExecutionException executionException) {
                    // The cause is passed on rather than the ExecutionException wrapper.
                    registration.retryRegisterTrigger(executionException.getCause());
                    return;
                }
                catch (RuntimeException runtimeException) {
                    failure = runtimeException;
                    registration.retryRegisterTrigger(failure);
                    return;
                }
                catch (Error error) {
                    failure = error;
                    registration.retryRegisterTrigger(failure);
                    return;
                }
                AppMeasurementManager appMeasurementManager = (AppMeasurementManager) registration.second;
                appMeasurementManager.checkOnWorkerThread();
                // With the TRIGGER_URI_PERSISTENCE flag on, the trigger is written into the stored
                // timestamp map and triggerAttempts goes back to 1. With the flag off, only the
                // in-progress flag is cleared and the URI is logged.
                boolean persistTriggers = ((AppMeasurementImpl) appMeasurementManager.host).config.isEnabled(null, MeasurementConstants.TRIGGER_URI_PERSISTENCE);
                zzmy trigger = (zzmy) registration.first;
                if (persistTriggers) {
                    SparseArray<Long> timestamps = appMeasurementManager.getPreferences().getTriggerTimestamps();
                    timestamps.put(trigger.c, trigger.b);
                    appMeasurementManager.getPreferences().setTriggerTimestamps(timestamps);
                    // In both branches registeringTrigger is cleared before processTriggerQueue
                    // runs, so the queue is processed with no registration marked as in progress.
                    appMeasurementManager.registeringTrigger = false;
                    appMeasurementManager.triggerAttempts = 1;
                    appMeasurementManager.getLogger().debug.logValue("Successfully registered trigger URI", trigger.a);
                    appMeasurementManager.processTriggerQueue();
                } else {
                    // This branch neither touches the stored timestamps nor resets
                    // triggerAttempts.
                    appMeasurementManager.registeringTrigger = false;
                    appMeasurementManager.processTriggerQueue();
                    AnalyticsLogger logger = appMeasurementManager.getLogger();
                    String uri = trigger.a;
                    logger.debug.logValue("registerTriggerAsync ran. uri", uri);
                }
                return;
            }
            // Resumes the continuation returned by StringListParser.intercepted(primary) with the
            // value that AppUtils.toFailure builds from the Throwable in secondary.
            case 1: {
                StringListParser.intercepted((Continuation) primary).resumeWith(AppUtils.toFailure((Throwable) secondary));
                return;
            }
            // Builds an ad request from the loader's context and the holder, then passes it to the
            // loader's delegate. A RemoteException is only logged, so the load fails without any
            // exception reaching the caller.
            case 2: {
                AdRequestHolder requestHolder = (AdRequestHolder) secondary;
                AdLoader adLoader = (AdLoader) primary;
                try {
                    adLoader.delegate.zzg(AdRequestFactory.create(adLoader.context, requestHolder));
                }
                catch (RemoteException remoteException) {
                    zzcec.zzh("Failed to load ad.", remoteException);
                }
                return;
            }
            // Loads the request's data through the view's controller. Only IllegalStateException
            // is caught and reported with the "BaseAdView.loadAd" tag; other exceptions propagate
            // out of run().
            case 3: {
                AdView adView = (AdView) primary;
                AdRequest adRequest = (AdRequest) secondary;
                try {
                    adView.controller.loadAd(adRequest.data);
                }
                catch (IllegalStateException illegalStateException) {
                    zzbxw.zza(adView.getContext()).zzg(illegalStateException, "BaseAdView.loadAd");
                }
                return;
            }
            // If ThreadPolicy.shouldDefer() is true, this same runnable is posted again to the
            // host's scheduler and nothing else happens now. Otherwise the listener's pending
            // schedule is used up.
            case 4: {
                ((TaskHost) primary).checkAccess();
                if (ThreadPolicy.shouldDefer()) {
                    ((TaskHost) primary).getScheduler().post(this);
                } else {
                    ActivationActionListener listener = (ActivationActionListener) secondary;
                    // The schedule is cleared before fire() is called, so a new schedule set from
                    // inside fire() survives. Example: with scheduledTime 500 the listener fires
                    // and the field becomes 0, and a second run does nothing until something sets
                    // the field again.
                    boolean pending = listener.scheduledTime != 0L;
                    listener.scheduledTime = 0L;
                    if (pending) {
                        listener.fire();
                    }
                }
                return;
            }
            // Asks the install referrer service, with the package name in a Bundle, and logs a
            // null response, an exception or a missing service. It must run on the host's worker
            // thread, which is checked before anything else.
            case 5: {
                InstallReferrerTask referrerTask = (InstallReferrerTask) secondary;
                ConsentTask client = (ConsentTask) referrerTask.client;
                AppMeasurementImpl host = client.host;
                ThreadChecker scheduler = host.scheduler;
                AppMeasurementImpl.requireAvailable(scheduler);
                scheduler.checkOnWorkerThread();
                zzby referrer = (zzby) primary;
                AnalyticsLogger logger = host.logger;
                if (referrer != null) {
                    Bundle bundle = new Bundle();
                    // The package name comes from the task and is cast to String; a non-String
                    // value would throw ClassCastException here.
                    bundle.putString("package_name", (String) referrerTask.packageName);
                    try {
                        // The catch below also covers RuntimeExceptions from this call, so the
                        // final lines of the case are still reached.
                        if (referrer.zza(bundle) == null) {
                            AppMeasurementImpl.requireAvailable(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    }
                    catch (Exception exception) {
                        AppMeasurementImpl.requireAvailable(logger);
                        String message = exception.getMessage();
                        logger.error.logValue("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    AppMeasurementImpl.requireAvailable(logger);
                    logger.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                // Every path through this case, including a successful referrer call, ends in the
                // throw below, so run() never returns normally for type 5.
                ThreadChecker clientScheduler = client.host.scheduler;
                AppMeasurementImpl.requireAvailable(clientScheduler);
                clientScheduler.checkOnWorkerThread();
                // The referrer is never handled further in the client build.
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Start-up of the measurement host. It creates and registers the item transform, the
            // session, the core task and the service, then initializes the helpers, the
            // preferences and the session. After that it applies consent defaults, DMA and TCF
            // settings, checks the app id, and finally marks start-up as complete. Everything runs
            // on the worker thread.
            case 6: {
                AppMeasurementImpl measurement = (AppMeasurementImpl) this.secondary;
                ThreadChecker scheduler = measurement.scheduler;
                AppMeasurementImpl.requireAvailable(scheduler);
                scheduler.checkOnWorkerThread();
                ItemListTransform itemListTransform = new ItemListTransform(measurement);
                itemListTransform.initialize();
                measurement.itemTransform = itemListTransform;
                SessionParams sessionParams = (SessionParams) this.primary;
                long initTime = sessionParams.initTime;
                MeasurementSession measurementSession = new MeasurementSession(measurement);
                // The new session starts with sequence 0, no app identifier and the creation time
                // taken from the session parameters.
                measurementSession.sequence = 0L;
                measurementSession.appIdentifier = null;
                measurementSession.creationTime = initTime;
                measurementSession.register();
                measurement.session = measurementSession;
                CoreTask coreTask = new CoreTask(measurement);
                coreTask.register();
                measurement.coreTask = coreTask;
                AppMeasurementService measurementService = new AppMeasurementService(measurement);
                measurementService.register();
                measurement.service = measurementService;
                AnalyticsHelper utils = measurement.utils;
                // The helpers, the preferences and the session each follow the same pattern: a
                // second initialization throws, and a successful one increments the host's
                // initializedCount once.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.initializeUtils();
                ((AppMeasurementImpl) utils.host).initializedCount.incrementAndGet();
                utils.initialized = true;
                PreferenceStore preferences = measurement.preferences;
                // The preferences are initialized after the helpers, so the utils can already be
                // used when the preferences are later read in this case.
                if (preferences.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                preferences.initializePreferences();
                ((AppMeasurementImpl) preferences.host).initializedCount.incrementAndGet();
                preferences.initialized = true;
                MeasurementSession currentSession = measurement.session;
                if (currentSession.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                currentSession.initializeSession();
                ((AppMeasurementImpl) currentSession.host).initializedCount.incrementAndGet();
                currentSession.initialized = true;
                AnalyticsLogger logger = measurement.logger;
                AppMeasurementImpl.requireAvailable(logger);
                // The literal 88000 is logged as the version; nothing else in this case reads it.
                Long version = 88000L;
                Logger2 info = logger.info;
                info.logValue("App measurement initialized, version", version);
                AppMeasurementImpl.requireAvailable(logger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appPackage = measurementSession.getAppPackage();
                // The debug-mode hints are logged only when the host has no app tag; otherwise
                // neither message is written.
                boolean noTag = TextUtils.isEmpty(measurement.appTag);
                MeasurementConfig config = measurement.config;
                if (noTag) {
                    if (utils.isDebugApp(appPackage, config.debugApp)) {
                        AppMeasurementImpl.requireAvailable(logger);
                        info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        AppMeasurementImpl.requireAvailable(logger);
                        info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + appPackage);
                    }
                }
                AppMeasurementImpl.requireAvailable(logger);
                logger.debug.log("Debug-level message logging enabled");
                int componentCount = measurement.componentCount;
                AtomicInteger initializedCount = measurement.initializedCount;
                // Example: with componentCount 5 and only 4 initializations counted, an error is
                // logged with expected 5 and actual 4, and start-up continues anyway.
                if (componentCount != initializedCount.get()) {
                    AppMeasurementImpl.requireAvailable(logger);
                    Integer expected = measurement.componentCount;
                    Integer actual = initializedCount.get();
                    logger.error.logValues(expected, "Not all components initialized", actual);
                }
                // Start-up is marked as started before the consent and upload steps below, so
                // those steps run with started already true.
                measurement.started = true;
                zzdq initParams = (zzdq) sessionParams.initParams;
                ThreadChecker workerScheduler = measurement.scheduler;
                AppMeasurementImpl.requireAvailable(workerScheduler);
                workerScheduler.checkOnWorkerThread();
                if (zzpz.zza() && config.isEnabled(null, MeasurementConstants.TRIGGER_RECEIVER)) {
                    AppMeasurementImpl.requireInitialized(utils);
                    utils.checkOnWorkerThread();
                    // The receiver is registered only in trigger mode 1L, and only when zzpz.zza()
                    // and the TRIGGER_RECEIVER flag both allow it.
                    if (utils.getTriggerMode() == 1L) {
                        utils.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        AppMeasurementImpl utilsHost = (AppMeasurementImpl) utils.host;
                        MeasurementReceiver receiver = new MeasurementReceiver(utilsHost);
                        ColorResolver.registerReceiver(utilsHost.context, receiver, filter, 2);
                        utils.getLogger().debug.log("Registered app receiver");
                    }
                }
                // consent here takes only four routes: new manifest defaults, a reset to source
                // -10, a bundle from the init parameters at source 30, or null; a null falls back
                // to the stored consent further down.
                AppMeasurementImpl.requireInitialized(preferences);
                ConsentSettings storedConsent = preferences.getConsentSettings();
                boolean consentDefaults = zznx.zza();
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                long startTime = measurement.startTime;
                AppMeasurementManager manager = measurement.manager;
                int storedSource = storedConsent.source;
                ConsentSettings consent;
                // The status-defaults route reads three-state ConsentStatus values from the
                // config, while the else route reads nullable Booleans from the same keys.
                if (consentDefaults && config.isEnabled(null, MeasurementConstants.CONSENT_STATUS_DEFAULTS)) {
                    ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage");
                    ConsentStatus analyticsStatus = config.getConsentStatus("google_analytics_default_allow_analytics_storage");
                    // Falls back when both defaults are UNINITIALIZED or the preferences refuse
                    // source -10. With a GMP app id and a stored source of 0, 10, 30 or 40,
                    // consent is reset at -10. Without a GMP app id, the init bundle at source 30
                    // is used if allowed.
                    if (adStorage == uninitialized && analyticsStatus == uninitialized || !preferences.canApplySource(-10)) {
                        if (!TextUtils.isEmpty(measurement.getSession().getGmpAppId())
                                && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                            AppMeasurementImpl.requireActive(manager);
                            // This path writes the reset directly and leaves consent null, so the
                            // stored consent is what gets applied after the branch.
                            manager.setConsent(new ConsentSettings(null, null, -10), startTime, false);
                            consent = null;
                        } else if (TextUtils.isEmpty(measurement.getSession().getGmpAppId()) && initParams != null && initParams.zzg != null && preferences.canApplySource(30)) {
                            consent = ConsentSettings.fromBundle(30, initParams.zzg);
                            // A bundle consent with no values counts as no consent.
                            if (!consent.hasValues()) {
                                consent = null;
                            }
                        } else {
                            consent = null;
                        }
                    } else {
                        // At least one of the two defaults is set here; both are stored at source
                        // -10, even if one of them is UNINITIALIZED.
                        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
                        statuses.put(ConsentType.AD_STORAGE, adStorage);
                        statuses.put(analyticsStorage, analyticsStatus);
                        consent = new ConsentSettings(statuses, -10);
                    }
                } else {
                    Boolean adStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStatus = config.getBoolean("google_analytics_default_allow_analytics_storage");
                    // Applied when either Boolean is present and source -10 is accepted. Example:
                    // if only the ad-storage default is present, analytics storage is passed to
                    // ConsentSettings as null.
                    if ((adStorage != null || analyticsStatus != null) && preferences.canApplySource(-10)) {
                        consent = new ConsentSettings(adStorage, analyticsStatus, -10);
                    } else if (!TextUtils.isEmpty(measurement.getSession().getGmpAppId())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        AppMeasurementImpl.requireActive(manager);
                        manager.setConsent(new ConsentSettings(null, null, -10), startTime, false);
                        consent = null;
                    } else if (TextUtils.isEmpty(measurement.getSession().getGmpAppId()) && initParams != null && initParams.zzg != null && preferences.canApplySource(30)) {
                        consent = ConsentSettings.fromBundle(30, initParams.zzg);
                        if (!consent.hasValues()) {
                            consent = null;
                        }
                    } else {
                        consent = null;
                    }
                }
                // A new consent is set with propagation controlled by the CONSENT_PROPAGATION
                // flag. Otherwise the stored consent is reused, so applyConsent never receives
                // null.
                if (consent != null) {
                    AppMeasurementImpl.requireActive(manager);
                    manager.setConsent(consent, startTime, config.isEnabled(null, MeasurementConstants.CONSENT_PROPAGATION));
                } else {
                    consent = storedConsent;
                }
                AppMeasurementImpl.requireActive(manager);
                manager.applyConsent(consent);
                preferences.checkOnWorkerThread();
                // The DMA source is read only after consent has been applied, and it decides
                // whether the -10 defaults below may override what is stored.
                int dmaSource = DmaConsentState.parse(preferences.getSharedPreferences().getString("dma_consent_settings", null)).source;
                boolean dmaDefaultApplied = false;
                if (zznx.zza() && config.isEnabled(null, MeasurementConstants.CONSENT_STATUS_DEFAULTS)) {
                    ConsentStatus adUserData = config.getConsentStatus("google_analytics_default_allow_ad_user_data");
                    // A default ad-user-data status is applied only when it is set and source -10
                    // can override the stored DMA source.
                    if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                        AppMeasurementImpl.requireActive(manager);
                        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
                        statuses.put(ConsentType.AD_USER_DATA, adUserData);
                        manager.setDmaConsent(new DmaConsentState(statuses, -10, null, null), config.isEnabled(null, MeasurementConstants.CONSENT_PROPAGATION));
                        dmaDefaultApplied = true;
                    }
                } else {
                    Boolean adUserData = config.getBoolean("google_analytics_default_allow_ad_user_data");
                    if (adUserData != null && ConsentSettings.canOverride(-10, dmaSource)) {
                        AppMeasurementImpl.requireActive(manager);
                        manager.setDmaConsent(new DmaConsentState(adUserData, -10, null, null), config.isEnabled(null, MeasurementConstants.CONSENT_PROPAGATION));
                        dmaDefaultApplied = true;
                    }
                }
                // The fallbacks mirror the consent ones. With a GMP app id and a stored DMA source
                // of 0 or 30, an all-null state is written at -10; without a GMP app id, the init
                // bundle's DMA state at source 30 is used when it may override.
                if (!dmaDefaultApplied) {
                    if (!TextUtils.isEmpty(measurement.getSession().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                        AppMeasurementImpl.requireActive(manager);
                        manager.setDmaConsent(new DmaConsentState((Boolean) null, -10, (Boolean) null, (String) null), config.isEnabled(null, MeasurementConstants.CONSENT_PROPAGATION));
                    } else {
                        if (TextUtils.isEmpty(measurement.getSession().getGmpAppId()) && initParams != null && initParams.zzg != null && ConsentSettings.canOverride(30, dmaSource)) {
                            DmaConsentState bundleConsent = DmaConsentState.fromBundle(30, initParams.zzg);
                            // Apply only when at least one status is set.
                            boolean hasStatus = false;
                            Iterator iterator = bundleConsent.statuses.values().iterator();
                            while (iterator.hasNext()) {
                                if ((ConsentStatus) iterator.next() != uninitialized) {
                                    hasStatus = true;
                                    break;
                                }
                            }
                            if (hasStatus) {
                                AppMeasurementImpl.requireActive(manager);
                                manager.setDmaConsent(bundleConsent, config.isEnabled(null, MeasurementConstants.CONSENT_PROPAGATION));
                            }
                        }
                        // This runs whether or not the bundle DMA state was applied, and only when
                        // no personalized-ads value is stored yet; the user property is then set
                        // from the init bundle.
                        if (TextUtils.isEmpty(measurement.getSession().getGmpAppId()) && initParams != null && initParams.zzg != null && preferences.personalizedAds.get() == null) {
                            Boolean personalizedAds = DmaConsentState.getPersonalizedAds(initParams.zzg);
                            if (personalizedAds != null) {
                                AppMeasurementImpl.requireActive(manager);
                                manager.setUserProperty(false, initParams.zze, "allow_personalized_ads", personalizedAds.toString());
                            }
                        }
                    }
                }
                // A missing "google_analytics_tcf_data_enabled" value counts as enabled; only an
                // explicit false turns the TCF client off.
                if (zzqx.zza() && config.isEnabled(null, MeasurementConstants.TCF_CLIENT)) {
                    Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        AppMeasurementImpl.requireAvailable(logger);
                        logger.debug.log("TCF client enabled.");
                        AppMeasurementImpl.requireActive(manager);
                        manager.checkOnWorkerThread();
                        manager.getLogger().debug.log("Register tcfPrefChangeListener.");
                        // The listener is created only once. Android's SharedPreferences keeps
                        // change listeners by weak reference, so the manager's field is what keeps
                        // this listener alive after it is registered.
                        if (manager.tcfPrefListener == null) {
                            AppMeasurementImpl managerHost = (AppMeasurementImpl) manager.host;
                            manager.tcfListener = new TcfListener(manager, managerHost, 1);
                            TcfPrefListener tcfPrefListener = new TcfPrefListener();
                            tcfPrefListener.manager = manager;
                            manager.tcfPrefListener = tcfPrefListener;
                        }
                        manager.getPreferences().getDefaultSharedPreferences().registerOnSharedPreferenceChangeListener(manager.tcfPrefListener);
                        AppMeasurementImpl.requireActive(manager);
                        manager.applyTcfPreferences();
                    }
                }
                LongPreference firstOpenTime = preferences.firstOpenTime;
                // The first-open time is written only when the stored value is 0. Example: a fresh
                // install stores startTime, and a later start leaves it unchanged; an app-id
                // change further down resets it on purpose.
                if (firstOpenTime.get() == 0L) {
                    AppMeasurementImpl.requireAvailable(logger);
                    Long firstOpen = startTime;
                    logger.verbose.logValue("Persisting first open", firstOpen);
                    firstOpenTime.set(startTime);
                }
                AppMeasurementImpl.requireActive(manager);
                ConsentTask installReferrer = manager.installReferrer;
                // When the referrer client is connected and a referrer is pending, the stored
                // referrer data is cleared.
                if (installReferrer.isConnected() && installReferrer.isReferrerPending()) {
                    PreferenceStore referrerPreferences = installReferrer.host.preferences;
                    AppMeasurementImpl.requireInitialized(referrerPreferences);
                    referrerPreferences.installReferrerData.set(null);
                }
                // When uploading is impossible but measurement is enabled, the problems found in
                // the setup are logged, followed by the final "Uploading is not possible" error.
                // With measurement disabled, nothing is logged.
                if (!measurement.canUpload()) {
                    if (measurement.isMeasurementEnabled()) {
                        AppMeasurementImpl.requireInitialized(utils);
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            AppMeasurementImpl.requireAvailable(logger);
                            logger.error.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            AppMeasurementImpl.requireAvailable(logger);
                            logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context = measurement.context;
                        // The receiver and service checks are skipped for instant apps and for
                        // service-side configuration.
                        if (!SafeChecker.forContext(context).isInstantApp() && !config.isServiceSide()) {
                            if (!AnalyticsHelper.isReceiverEnabled(context)) {
                                AppMeasurementImpl.requireAvailable(logger);
                                logger.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!AnalyticsHelper.isServiceEnabled(context)) {
                                AppMeasurementImpl.requireAvailable(logger);
                                logger.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        AppMeasurementImpl.requireAvailable(logger);
                        logger.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noGmpAppId = TextUtils.isEmpty(measurement.getSession().getGmpAppId());
                    StringPreference appInstanceId = preferences.appInstanceId;
                    // An app id counts as present if the GMP app id is non-empty or, when it is
                    // missing, the AdMob app id is non-empty.
                    boolean hasAppId = true;
                    if (noGmpAppId) {
                        MeasurementSession session = measurement.getSession();
                        session.checkInitialized();
                        hasAppId = !TextUtils.isEmpty(session.adMobAppId);
                    }
                    if (hasAppId) {
                        measurement.verifyAppId();
                        String gmpAppId = measurement.getSession().getGmpAppId();
                        preferences.checkOnWorkerThread();
                        String storedGmpAppId = preferences.getSharedPreferences().getString("gmp_app_id", null);
                        MeasurementSession session = measurement.getSession();
                        session.checkInitialized();
                        String adMobAppId = session.adMobAppId;
                        preferences.checkOnWorkerThread();
                        // When either app id differs from the stored one, the preferences file is
                        // wiped, the data store is reset and the service is reconnected. The
                        // first-open time then goes back to startTime and the app instance id is
                        // cleared.
                        if (AnalyticsHelper.hasAppIdChanged(gmpAppId, storedGmpAppId, adMobAppId, preferences.getSharedPreferences().getString("admob_app_id", null))) {
                            AppMeasurementImpl.requireAvailable(logger);
                            logger.info.log("Rechecking which service to use due to a GMP App Id change");
                            preferences.checkOnWorkerThread();
                            preferences.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            // contains() tells an absent key apart from a stored true, so an
                            // absent value stays absent after the clear, and a stored false is
                            // written back as false.
                            if (preferences.getSharedPreferences().contains("measurement_enabled")) {
                                measurementEnabled = preferences.getSharedPreferences().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
                            // clear() removes every key in this preferences file, which is why
                            // measurement_enabled is saved before and written back afterwards.
                            editor.clear();
                            editor.apply();
                            if (measurementEnabled != null) {
                                preferences.checkOnWorkerThread();
                                SharedPreferences.Editor editor2 = preferences.getSharedPreferences().edit();
                                editor2.putBoolean("measurement_enabled", measurementEnabled);
                                editor2.apply();
                            }
                            measurement.getDataStore().reset();
                            measurement.service.disconnect();
                            measurement.service.connect();
                            firstOpenTime.set(startTime);
                            appInstanceId.set(null);
                        }
                        // Both ids are stored on every start, changed or not, so the next start
                        // compares against the current values.
                        String newGmpAppId = measurement.getSession().getGmpAppId();
                        preferences.checkOnWorkerThread();
                        SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
                        editor.putString("gmp_app_id", newGmpAppId);
                        editor.apply();
                        MeasurementSession updatedSession = measurement.getSession();
                        updatedSession.checkInitialized();
                        String newAdMobAppId = updatedSession.adMobAppId;
                        preferences.checkOnWorkerThread();
                        SharedPreferences.Editor editor2 = preferences.getSharedPreferences().edit();
                        editor2.putString("admob_app_id", newAdMobAppId);
                        editor2.apply();
                    }
                    // Without analytics storage consent, the app instance id is cleared before it
                    // is handed to the manager.
                    if (!preferences.getConsentSettings().isGranted(analyticsStorage)) {
                        appInstanceId.set(null);
                    }
                    AppMeasurementImpl.requireActive(manager);
                    manager.setAppInstanceId(appInstanceId.get());
                    AppMeasurementImpl.requireInitialized(utils);
                    boolean hasRemoteConfig = false;
                    // The remote-config class is looked up only to see whether it is present; if
                    // it is missing, any stored feature rollouts are dropped with a warning.
                    try {
                        ((AppMeasurementImpl) utils.host).context.getClassLoader()
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        hasRemoteConfig = true;
                    } catch (ClassNotFoundException e) {}
                    if (!hasRemoteConfig) {
                        StringPreference featureRollouts = preferences.featureRollouts;
                        if (!TextUtils.isEmpty(featureRollouts.get())) {
                            AppMeasurementImpl.requireAvailable(logger);
                            logger.warning.log("Remote config removed with active feature rollouts");
                            featureRollouts.set(null);
                        }
                    }
                    boolean appIdPresent = true;
                    if (TextUtils.isEmpty(measurement.getSession().getGmpAppId())) {
                        MeasurementSession session = measurement.getSession();
                        session.checkInitialized();
                        appIdPresent = !TextUtils.isEmpty(session.adMobAppId);
                    }
                    if (appIdPresent) {
                        boolean enabled = measurement.isMeasurementEnabled();
                        SharedPreferences storedPreferences = preferences.preferences;
                        // The deferred-collection flag is written only when the preferences file
                        // is missing or has no such key, and only when collection is not
                        // explicitly deactivated; the value stored is !enabled.
                        if (storedPreferences == null ? true : !storedPreferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated.booleanValue())) {
                                preferences.setDeferredCollection(!enabled);
                            }
                        }
                        if (enabled) {
                            AppMeasurementImpl.requireActive(manager);
                            manager.onMeasurementEnabled();
                        }
                        UploadTask sessionTracker = measurement.sessionTracker;
                        AppMeasurementImpl.requireActive(sessionTracker);
                        // The session tracker's timer is reset before the app instance id is
                        // fetched. The AtomicReference is created here and never read in this
                        // case.
                        sessionTracker.timer.reset();
                        measurement.getService().fetchAppInstanceId(new AtomicReference<>());
                        AppMeasurementService connectedService = measurement.getService();
                        Bundle defaultParams = preferences.defaultParams.getBundle();
                        connectedService.checkOnWorkerThread();
                        connectedService.checkInitialized();
                        // The app info is built, and the BundleTask carrying it and the default
                        // event parameters is queued on the service.
                        zzn appInfo = connectedService.buildAppInfo(false);
                        connectedService.execute(new BundleTask(connectedService, appInfo, defaultParams));
                    }
                }
                // Repeats the gate used earlier for the receiver; in trigger mode 1L, the
                // manager's ThreadTask(0) is run on a new thread rather than on the worker thread.
                if (zzpz.zza() && config.isEnabled(null, MeasurementConstants.TRIGGER_RECEIVER)) {
                    AppMeasurementImpl.requireInitialized(utils);
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerMode() == 1L) {
                        AppMeasurementImpl.requireActive(manager);
                        ThreadTask threadTask = new ThreadTask(0);
                        threadTask.target = manager;
                        new Thread(threadTask).start();
                    }
                }
                // Set last, so it is true only after every earlier step of this case has finished
                // without throwing.
                preferences.startupComplete.set(true);
                return;
            }
            // Sets or removes a conditional property. A null value selects removal and a non-null
            // value selects setting; either way, nothing happens when no app info exists for the
            // property's app id.
            case 7: {
                ServiceWorkTask serviceWorkTask = (ServiceWorkTask) this.secondary;
                serviceWorkTask.owner.checkReady();
                zzac property = (zzac) this.primary;
                Object value = property.c.a();
                ServiceTask serviceTask = serviceWorkTask.owner;
                if (value == null) {
                    String appId = property.a;
                    A_2.i(appId);
                    zzn appInfo = serviceTask.getAppInfo(appId);
                    if (appInfo != null) {
                        serviceTask.removeConditionalProperty(property, appInfo);
                    }
                } else {
                    String appId = property.a;
                    A_2.i(appId);
                    zzn appInfo = serviceTask.getAppInfo(appId);
                    if (appInfo != null) {
                        serviceTask.setConditionalProperty(property, appInfo);
                    }
                }
                return;
            }
            // Queues the listed triggers and processes the queue once, after the loop. Below SDK
            // 30 the list is ignored entirely. Example: on SDK 29 this case returns without
            // queueing anything.
            case 8: {
                AppMeasurementManager appMeasurementManager = (AppMeasurementManager) this.primary;
                appMeasurementManager.checkOnWorkerThread();
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray<Long> timestamps = appMeasurementManager.getPreferences().getTriggerTimestamps();
                    for (zzmy trigger : (List<zzmy>) this.secondary) {
                        // Skip triggers already registered with the same or a newer timestamp.
                        if (timestamps.contains(trigger.c) && timestamps.get(trigger.c) >= trigger.b) {
                            continue;
                        }
                        appMeasurementManager.getPendingTriggers().add(trigger);
                    }
                    appMeasurementManager.processTriggerQueue();
                }
                return;
            }
            case 9: {
                this.updateAppIdentifier();
                return;
            }
            case 10: {
                this.fetchSessionId();
                return;
            }
            // Passes the Boolean in primary to setMeasurementEnabled, with the second argument
            // fixed to true.
            case 11: {
                ((AppMeasurementManager) this.secondary).setMeasurementEnabled((Boolean) this.primary, true);
                return;
            }
            case 12: {
                this.applyDmaConsent();
                return;
            }
            case 13: {
                this.setEventInterceptor();
                return;
            }
            case 14: {
                this.sendCurrentScreen();
                return;
            }
            // Handles a disconnect of the bound service. Only while a remote is still bound does
            // it clear the remote, log the component and reconnect; repeated notices after that do
            // nothing.
            case 15: {
                AppMeasurementService service = ((ServiceConnectionHandler) this.secondary).service;
                service.checkOnWorkerThread();
                if (service.remote != null) {
                    service.remote = null;
                    service.getLogger().verbose.logValue("Disconnected from device MeasurementService", (ComponentName) this.primary);
                    service.checkOnWorkerThread();
                    service.connect();
                }
                return;
            }
            case 16: {
                this.queueRunnable();
                return;
            }
            case 17: {
                this.runContinuationTask();
                return;
            }
            case 18: {
                this.runContinuationAndListen();
                return;
            }
            case 19: {
                this.notifyOnComplete();
                return;
            }
            case 20: {
                this.notifyOnFailure();
                return;
            }
            case 21: {
                this.notifyOnSuccess();
                return;
            }
            case 22: {
                this.runSuccessContinuation();
                return;
            }
            case 23: {
                this.runCallable();
                return;
            }
            case 24: {
                this.setForegroundInfo();
                return;
            }
            case 25: {
                this.addViewToLayout();
                return;
            }
            case 26: {
                this.runStartWork();
                return;
            }
            case 27: {
                this.dispatchRequest();
                return;
            }
            case 28: {
                this.setWindowBackground();
                return;
            }
            // Loads the ad settings store from the "admob" preferences in MODE_PRIVATE. Each field
            // is replaced by its stored value, with the field's current value as the default, so a
            // missing key keeps the value already in memory.
            default: {
                AdSettingsStore store = (AdSettingsStore) primary;
                Context context = (Context) secondary;
                // The preferences and the editor are obtained before the lock is taken; only the
                // field updates run under store.lock.
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                synchronized (store.lock) {
                    store.preferences = sharedPreferences;
                    store.editor = editor;
                    NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                    store.useHttps = store.preferences.getBoolean("use_https", store.useHttps);
                    store.contentUrlOptedOut = store.preferences.getBoolean("content_url_opted_out", store.contentUrlOptedOut);
                    store.contentUrlHashes = store.preferences.getString("content_url_hashes", store.contentUrlHashes);
                    store.gadIdless = store.preferences.getBoolean("gad_idless", store.gadIdless);
                    store.contentVerticalOptedOut = store.preferences.getBoolean("content_vertical_opted_out", store.contentVerticalOptedOut);
                    store.contentVerticalHashes = store.preferences.getString("content_vertical_hashes", store.contentVerticalHashes);
                    store.versionCode = store.preferences.getInt("version_code", store.versionCode);
                    String appSettingsJson = store.preferences.getString("app_settings_json", store.appSettings.zzc());
                    long appSettingsLastUpdate = store.preferences.getLong("app_settings_last_update_ms", store.appSettings.zza());
                    // The app settings are rebuilt from the stored JSON and its last-update time,
                    // with the current object's values used as defaults for both.
                    store.appSettings = new zzcdf(appSettingsJson, appSettingsLastUpdate);
                    store.appLastBackgroundTimeMs = store.preferences.getLong("app_last_background_time_ms", store.appLastBackgroundTimeMs);
                    store.requestInSessionCount = store.preferences.getInt("request_in_session_count", store.requestInSessionCount);
                    store.firstAdRequestTimeMs = store.preferences.getLong("first_ad_req_time_ms", store.firstAdRequestTimeMs);
                    store.neverPoolSlots = store.preferences.getStringSet("never_pool_slots", store.neverPoolSlots);
                    store.displayCutout = store.preferences.getString("display_cutout", store.displayCutout);
                    store.appMeasurementNpa = store.preferences.getInt("app_measurement_npa", store.appMeasurementNpa);
                    store.sdAppMeasureNpa = store.preferences.getInt("sd_app_measure_npa", store.sdAppMeasureNpa);
                    store.sdAppMeasureNpaTs = store.preferences.getLong("sd_app_measure_npa_ts", store.sdAppMeasureNpaTs);
                    store.inspectorInfo = store.preferences.getString("inspector_info", store.inspectorInfo);
                    store.linkedDevice = store.preferences.getBoolean("linked_device", store.linkedDevice);
                    store.linkedAdUnit = store.preferences.getString("linked_ad_unit", store.linkedAdUnit);
                    store.gdprApplies = store.preferences.getString("IABTCF_gdprApplies", store.gdprApplies);
                    store.purposeConsents = store.preferences.getString("IABTCF_PurposeConsents", store.purposeConsents);
                    store.tcString = store.preferences.getString("IABTCF_TCString", store.tcString);
                    store.hasConsentForCookies = store.preferences.getInt("gad_has_consent_for_cookies", store.hasConsentForCookies);
                    try {
                        // The "{}" default gives an empty JSONObject when the key is missing; on a
                        // parse error the previous nativeAdvancedSettings value stays in place.
                        String nativeAdvancedSettings = store.preferences.getString("native_advanced_settings", "{}");
                        store.nativeAdvancedSettings = new JSONObject(nativeAdvancedSettings);
                    }
                    catch (JSONException jsonException) {
                        zzcec.zzk("Could not convert native advanced settings to json object", jsonException);
                    }
                    // Called while still holding the lock, after every field has been loaded.
                    store.onSettingsLoaded();
                }
                return;
            }
        }
    }

    /**
     * For type 0, builds a snapshot named after this class, links a new PreferenceModule holding
     * secondary onto its tail, and returns the snapshot's text. Every other type uses the default
     * Object text.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 0: {
                SmileysSnapshot snapshot = new SmileysSnapshot(TaskRunnable.class.getSimpleName());
                PreferenceModule preferenceModule = new PreferenceModule(2, false);
                ((PreferenceModule) snapshot.tail).second = preferenceModule;
                snapshot.tail = preferenceModule;
                preferenceModule.first = (PreferenceModule) this.secondary;
                return snapshot.toString();
            }

            default: {
                return super.toString();
            }

        }
    }
}
