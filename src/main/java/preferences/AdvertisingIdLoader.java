/*
 * Coroutine body run against a DeviceInfoLocalStore that returns Adjust.getAdid() from the Adjust
 * SDK, finishing in one step without suspending.
 */
package preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.adjust.sdk.Adjust;

import kotlin.ResultKt;

public final class AdvertisingIdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The receiver value is not stored, since the body reads nothing from the store.
        return new AdvertisingIdLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((AdvertisingIdLoader) create((DeviceInfoLocalStore) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the resumed result is a failure, before the identifier is
        // read.
        ResultKt.throwOnFailure(result);
        return Adjust.getAdid();
    }

    public AdvertisingIdLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
