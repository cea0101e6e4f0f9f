/*
 * Coroutine body that saves a device id, given as a constructor argument, into the
 * PepperPreferences store from the receiving ConfigurationStore's provider. create copies the id
 * into each new instance alongside the receiver. invoke runs the body once and returns Unit.
 */
package preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.prefs.ConfigTokenEditor;

import app.account.session.PepperPreferences;

import kotlin.ResultKt;

public final class DeviceIdUploader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final long deviceId;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The id must be carried over here, because this new instance, not the original, performs
        // the write.
        DeviceIdUploader deviceIdUploader = new DeviceIdUploader(this.deviceId, continuation);
        deviceIdUploader.L$0 = value;
        return deviceIdUploader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        DeviceIdUploader deviceIdUploader = (DeviceIdUploader) create((ConfigurationStore) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        deviceIdUploader.invokeSuspend(unit);
        // The body's return value is discarded, so callers always get Unit.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ConfigTokenEditor preferencesEditor = ((PepperPreferences) ((ConfigurationStore) this.L$0).preferencesProvider.get()).createPepperStore();
        // Written under "device_id_from_server", overwriting any earlier value for that key.
        preferencesEditor.editor.putLong("device_id_from_server", this.deviceId);
        preferencesEditor.apply();
        return Unit.INSTANCE;
    }

    public DeviceIdUploader(long deviceId, Continuation continuation) {
        super(2, continuation);
        this.deviceId = deviceId;
    }
}
