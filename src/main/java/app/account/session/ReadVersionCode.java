package app.account.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ids.IntId;
import app.utils.AppUtils;

/**
 * Coroutine body that draws the next incremental id from a PendingIntentIdStore.
 */
public final class ReadVersionCode extends SuspendLambda implements Function2 {
    public Object source;

    public ReadVersionCode(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        ReadVersionCode lambda = new ReadVersionCode(2, completion);
        // The store arrives as the create value and must be a PendingIntentIdStore, or the cast
        // below throws.
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((ReadVersionCode) create((Continuation) completion, store)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // Every run takes a new id, so running this twice uses up two ids.
        return new IntId(((PendingIntentIdStore) this.source).nextIncrementalId());
    }
}
