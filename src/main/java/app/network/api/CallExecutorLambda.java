package app.network.api;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that runs the captured call once and returns its result, without suspending.
 */
public final class CallExecutorLambda extends Gf.j_2 implements Function2 {
    public final Gg.e_2 call;

    public CallExecutorLambda(Gg.e_2 call, Continuation continuation) {
        super(2, continuation);
        this.call = call;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        // Each start gets a fresh instance sharing the same call.
        return new CallExecutorLambda(this.call, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        return ((CallExecutorLambda) a((Continuation) obj2, scope)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure before touching the call.
        AppUtils.throwIfFailed(obj);
        return this.call.d();
    }
}
