/*
 * Coroutine body that starts b0_2 and then c0_2 in the scope stored in F, both with the same G and
 * H and with CoroutineStart.UNDISPATCHED, so each runs inline until it first suspends. a makes a
 * fresh copy that carries the captured values and the scope, and invoke runs that copy once with
 * Unit.
 */
package N;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class d0_2 extends Gf.j_2 implements Function2 {
    public Object F;
    public final A0.N_2 G;
    public final j0_2 H;

    public d0_2(A0.N_2 source, j0_2 state, Continuation completion) {
        G = source;
        H = state;
        super(2, completion);
    }

    @Override
    public final Continuation a(Continuation completion, Object value) {
        d0_2 lambda = new d0_2(G, H, completion);
        lambda.F = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((d0_2) a((Continuation) obj2, scope)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        y0.c_2.G(result);
        CoroutineScope scope = (CoroutineScope) F;
        CoroutineStart start = CoroutineStart.UNDISPATCHED;
        A0.N_2 source;
        j0_2 state;
        bg.B_2.t(scope, null, start, new b0_2(source = G, state = H, null), 1);
        // Instead of returning Unit, t returns the value of the second bg.B_2.t call, and invoke
        // passes that value on to its caller.
        return bg.B_2.t(scope, null, start, new c0_2(source, state, null), 1);
    }
}
