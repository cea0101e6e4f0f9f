/*
 * Suspend block that takes AppComponents as its receiver and removes the captured id from its
 * messageCache. It completes with Unit. create copies the id into a new instance and stores the
 * receiver in scope. invoke does the same and runs the body at once.
 */
package app.database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class RefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final long $id;

    public RefreshCollector(long value, Continuation $completion) {
        // Arity 2 covers the receiver and the continuation.
        super(2, $completion);
        this.$id = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        RefreshCollector refreshCollector = new RefreshCollector(this.$id, $completion);
        refreshCollector.scope = obj;
        return refreshCollector;
    }

    @Override // Nf.Function2
    public final Object invoke(Object p1, Object p2) {
        AppComponents components = (AppComponents) p1;
        // Works on a fresh copy, so this instance's scope stays unset.
        RefreshCollector refreshCollector = (RefreshCollector) create(components, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        refreshCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before the removal.
        ResultKt.throwOnFailure($result);
        ((AppComponents) this.scope).messageCache.remove(this.$id);
        return Unit.INSTANCE;
    }
}
