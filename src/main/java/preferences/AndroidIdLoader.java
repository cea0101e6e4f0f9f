/*
 * Coroutine body that returns HardwareIds.from for the content resolver of the receiving
 * DeviceInfoLocalStore's context, completing in one step without suspending.
 */
package preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;

import device.HardwareIds;

import kotlin.ResultKt;

/**
 * Coroutine body reading an identifier from the context's content resolver via
 * HardwareIds.
 */
public final class AndroidIdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver passed to create; invokeSuspend casts it to DeviceInfoLocalStore.
     */
    public Object L$0;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AndroidIdLoader androidIdLoader = new AndroidIdLoader(2, continuation);
        // The receiver must be stored before invokeSuspend runs, or the context read there would
        // hit a null receiver.
        androidIdLoader.L$0 = value;
        return androidIdLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((AndroidIdLoader) create((DeviceInfoLocalStore) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here rather than reaching the lookup.
        ResultKt.throwOnFailure(result);
        Context context = ((DeviceInfoLocalStore) this.L$0).context;
        return HardwareIds.from(context.getContentResolver());
    }

    public AndroidIdLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
