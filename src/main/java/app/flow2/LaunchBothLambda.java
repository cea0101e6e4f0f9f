/*
 * A two-argument callable over two sources, a transform and a sink. On each invoke it makes a copy
 * of itself bound to the given scope and continuation, then runs t on that copy. t passes a new
 * CombineLambda to B_2.t, together with the stored scope, and returns l.a. CombineLambda receives
 * both sources, the transform, the sink and that scope.
 */
package app.flow2;

import Af.l;

import bg.B_2;

import dg.t_2;

public final class LaunchBothLambda extends Gf.j_2 implements Nf.e_2 {
    public Object scope;
    public final eg.i firstSource;
    public final Nf.e_2 transform;
    public final eg.i secondSource;
    public final Nf.f_2 sink;

    public LaunchBothLambda(eg.i first, eg.i second, Nf.e_2 transform, Nf.f_2 sink, Ef.e_2 completion) {
        super(2, completion);
        this.firstSource = first;
        this.secondSource = second;
        this.transform = transform;
        this.sink = sink;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object object) {
        LaunchBothLambda launchBothLambda = new LaunchBothLambda(firstSource, secondSource, transform, sink, continuation);
        // The scope is stored on the new copy and not on this instance, so each invoke gets its
        // own scope while the sources, transform and sink stay shared.
        launchBothLambda.scope = object;
        return launchBothLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument is the scope and the second the continuation, which is the reverse of
        // the parameter order of a.
        return ((LaunchBothLambda) a((Ef.e_2) object2, (t_2) object)).t(l.a);
    }

    // Starts the coroutine that combines both sources inside the current scope.
    @Override
    public final Object t(Object object) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(object);
        t_2 coroutineScope = (t_2) this.scope;
        B_2.t(
                coroutineScope,
                null,
                null,
                new CombineLambda(
                        firstSource,
                        secondSource,
                        transform,
                        sink,
                        coroutineScope,
                        null),
                3);
        return l.a;
    }
}
