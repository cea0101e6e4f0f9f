/*
 * Coroutine body that starts two child coroutines in the given scope and returns without waiting
 * for them. a builds a fresh copy holding the same three captured values and stores the scope in
 * F, and invoke then runs t once with Unit. t passes the result to y0.c_2.G, then starts H_2 with
 * G and H and afterwards I_2 with G and I. Both start with CoroutineStart.UNDISPATCHED, so each
 * runs on the caller's thread until it first suspends, and only then does the next one start.
 */
package N;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class J_2 extends Gf.j_2 implements Function2 {
    public Object F;
    public final A0.N_2 G;
    public final j0_2 H;
    public final P.f0_2 I;

    public J_2(A0.N_2 source, j0_2 state, P.f0_2 manager, Continuation completion) {
        G = source;
        H = state;
        I = manager;
        super(2, completion);
    }

    @Override
    public final Continuation a(Continuation completion, Object value) {
        j0_2 state = H;
        P.f0_2 manager = I;
        J_2 lambda = new J_2(G, state, manager, completion);
        lambda.F = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        J_2 lambda = (J_2) a((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        lambda.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        CoroutineScope scope = (CoroutineScope) F;
        CoroutineStart start = CoroutineStart.UNDISPATCHED;
        A0.N_2 source;
        bg.B_2.t(scope, null, start, new H_2(source = G, H, null), 1);
        bg.B_2.t(scope, null, start, new I_2(source, I, null), 1);
        return Unit.INSTANCE;
    }
}
