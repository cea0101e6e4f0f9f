package app.network.api;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class CallInvokerLambda extends Gf.j_2 implements Function2 {
    public final Gg.e_2 call;

    public CallInvokerLambda(Gg.e_2 call, Continuation continuation) {
        super(2, continuation);
        this.call = call;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        return new CallInvokerLambda(this.call, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        return ((CallInvokerLambda) a((Continuation) obj2, scope)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        return this.call.d();
    }
}
