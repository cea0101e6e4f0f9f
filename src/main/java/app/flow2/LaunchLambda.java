/*
 * A two-argument callable over a source, a collector and a sink. Each invoke makes a copy of
 * itself holding the given scope and continuation, then runs t on that copy. t builds a
 * BuilderLambda from the three stored values and the scope, passes it to B_2.t with that scope,
 * and returns l.a.
 */
package app.flow2;

import Af.l;

import bg.B_2;

import dg.t_2;

public final class LaunchLambda extends Gf.j_2 implements Nf.e_2 {
    public Object scope;
    public final eg.i source;
    public final Nf.e_2 collector;
    public final Nf.f_2 sink;

    public LaunchLambda(final eg.i source, final Nf.e_2 collector, final Nf.f_2 sink, final Ef.e_2 continuation) {
        super(2, continuation);
        this.source = source;
        this.collector = collector;
        this.sink = sink;
    }

    @Override
    public final Ef.e_2 a(final Ef.e_2 continuation, Object object) {
        final Nf.e_2 collector = this.collector;
        final Nf.f_2 sink = this.sink;
        final LaunchLambda launchLambda = new LaunchLambda(source, collector, sink, continuation);
        // The scope lives only on the fresh copy, so repeated invokes do not overwrite each
        // other's scope.
        launchLambda.scope = object;
        return launchLambda;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        // The first argument is cast to the scope type and the second to the continuation type,
        // the reverse of the parameter order of a.
        return ((LaunchLambda) this.a((Ef.e_2) object2, (t_2) object)).t(l.a);
    }

    // Starts the coroutine that collects the source inside the current scope.
    @Override
    public final Object t(final Object o) {
        final Ff.a_2 coroutine_SUSPENDED = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(o);
        final t_2 coroutineScope = (t_2) this.scope;

        final BuilderLambda builderLambda = new BuilderLambda(this.source, this.collector, this.sink, coroutineScope, null);
        B_2.t(coroutineScope, null, null, builderLambda, 3);
        return l.a;
    }
}
