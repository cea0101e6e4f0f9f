/*
 * Suspend block that takes a ListRepository as its receiver and removes the entry for the captured
 * id through its userDao. It then completes with Unit. create copies the id into a fresh instance
 * and stores the receiver in scope. invoke does the same and runs the body at once.
 */
package app.database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class CounterCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final long $id;

    public CounterCollector(long value, Continuation $completion) {
        // Arity 2 covers the receiver and the continuation.
        super(2, $completion);
        this.$id = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        CounterCollector counterCollector = new CounterCollector(this.$id, $completion);
        counterCollector.scope = obj;
        return counterCollector;
    }

    @Override // Nf.Function2
    public final Object invoke(Object p1, Object p2) {
        ListRepository repository = (ListRepository) p1;
        CounterCollector counterCollector = (CounterCollector) create(repository, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        counterCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block was resumed with a failure, this rethrows it before any removal takes
        // place.
        ResultKt.throwOnFailure($result);
        ((ListRepository) this.scope).userDao.remove(this.$id);
        return Unit.INSTANCE;
    }
}
