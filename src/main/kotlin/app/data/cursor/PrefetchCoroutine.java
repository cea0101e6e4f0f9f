package app.data.cursor;

import app.core2.InitialConfigSync;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Coroutine body that PepperDatabaseCallback launches on every open of the database: the initial
 * configuration sync (InitialConfigSync over the callback's AppComponents), on the IO dispatcher.
 */
public final class PrefetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PepperDatabaseCallback callback;
    public int label;

    public PrefetchCoroutine(PepperDatabaseCallback callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PrefetchCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PrefetchCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object synced = BuildersKt.withContext(this.callback.tracker.configProvider.getIo(),
                    new InitialConfigSync(this.callback.tracker, null), this);
            if (synced == suspended) {
                return suspended;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
