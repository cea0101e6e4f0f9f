/*
 * Suspend lambda that schedules one PostDeviceWorker run through WorkManager. invoke makes a copy
 * whose result field holds the JobSchedulerHolder receiver, then invokeSuspend builds a one-time
 * request that needs a network connection and enqueues it. There is no suspension point, so the
 * work happens at once and Unit is returned.
 */
package app.network.api;

import android.os.Build;
import app.notification.schedule.WorkManagerHolder;
import kotlin.ResultKt;
import com.pelnono.backroundjobs.worker.PostDeviceWorker;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PostDeviceJobCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create with the receiver, then cast to JobSchedulerHolder in invokeSuspend.
     */
    public Object result;

    public PostDeviceJobCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PostDeviceJobCoroutine postDeviceJobCoroutine = new PostDeviceJobCoroutine(2, continuation);
        postDeviceJobCoroutine.result = obj;
        return postDeviceJobCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        JobSchedulerHolder jobSchedulerHolder = (JobSchedulerHolder) obj;
        PostDeviceJobCoroutine postDeviceJobCoroutine = (PostDeviceJobCoroutine) create(jobSchedulerHolder, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and invoke always returns Unit.
        postDeviceJobCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WorkManagerHolder workManagerHolder = ((JobSchedulerHolder) this.result).jobScheduler;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        // From API 24 on, the constraint gets a copy of the empty trigger set; older versions get
        // an empty set directly.
        Set set = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? kotlin.collections.CollectionsKt.toSet(linkedHashSet) : kotlin.collections.SetsKt.emptySet();
        // Requires any connected network and no charging, idle, battery or storage condition; the
        // two -1 values leave the content-trigger delays unset.
        androidx.work.Constraints constraints = new androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, false, false, -1L, -1L, set);
        androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(PostDeviceWorker.class);
        builder.setConstraints(constraints);
        // enqueue the device post with a 10 second backoff
        workManagerHolder.getWorkManager().enqueue(builder.setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS).build());
        return Unit.INSTANCE;
    }
}
