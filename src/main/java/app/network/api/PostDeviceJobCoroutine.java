package app.network.api;

import android.os.Build;
import app.notification.schedule.WorkManagerHolder;
import app.util.AppUtils;
import com.pelnono.backroundjobs.worker.PostDeviceWorker;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that schedules PostDeviceWorker through the holder's WorkManager.
 */
public final class PostDeviceJobCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object result;

    public PostDeviceJobCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        PostDeviceJobCoroutine postDeviceJobCoroutine = new PostDeviceJobCoroutine(2, continuation);
        // Keeps the holder passed in, and t later casts it back.
        postDeviceJobCoroutine.result = obj;
        return postDeviceJobCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        JobSchedulerHolder jobSchedulerHolder = (JobSchedulerHolder) obj;
        PostDeviceJobCoroutine postDeviceJobCoroutine = (PostDeviceJobCoroutine) a((Continuation) obj2, jobSchedulerHolder);
        Unit unit = Unit.INSTANCE;
        // The result of t is dropped, so invoke always returns Unit.
        postDeviceJobCoroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        WorkManagerHolder workManagerHolder = ((JobSchedulerHolder) this.result).jobScheduler;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        // Nothing is added to the set before it is used, so no trigger entries are passed on
        // either branch.
        Set set = Build.VERSION.SDK_INT >= 24 ? Bf.l.R0(linkedHashSet) : Bf.w_2.a;
        Q2.d_2 constraints = new Q2.d_2(2, false, false, false, false, -1L, -1L, set);
        // Builds a one-time request for the worker class; the constraints are set on the request
        // spec before it is built.
        Q2.F_2 builder = new Q2.s_2(PostDeviceWorker.class);
        ((Z2.q_2) builder.c).j = constraints;
        // enqueue the device post with a 10 second backoff
        workManagerHolder.workManager.a((Q2.t_2) ((Q2.s_2) builder.g(2, 10L, TimeUnit.SECONDS)).c());
        return Unit.INSTANCE;
    }
}
