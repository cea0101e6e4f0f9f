package preferences;

import prefs.PreferencesEditor;

import session.SessionPreferences;

import util.AppUtils;

/**
 * Coroutine body that stores the server-issued device id in session preferences.
 */
public final class DeviceIdUploader extends Gf.j_2 implements Nf.e_2 {
    public Object L$0;
    public final long deviceId;

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object value) {
        // The id travels with each fresh copy, so the receiver is the only per-call input.
        DeviceIdUploader deviceIdUploader = new DeviceIdUploader(this.deviceId, continuation);
        deviceIdUploader.L$0 = value;
        return deviceIdUploader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        DeviceIdUploader deviceIdUploader = (DeviceIdUploader) a((Ef.e_2) continuation, (ConfigurationStore) receiver);
        Af.l unit = Af.l.a;
        // Returns Unit directly regardless of what t returns.
        deviceIdUploader.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        PreferencesEditor preferencesEditor = ((SessionPreferences) ((ConfigurationStore) this.L$0).preferencesProvider.get()).createSessionStore();
        preferencesEditor.editor.putLong("device_id_from_server", this.deviceId);
        // apply() writes asynchronously; the value may not be on disk when this returns.
        preferencesEditor.apply();
        return Af.l.a;
    }

    public DeviceIdUploader(long deviceId, Ef.e_2 continuation) {
        super(2, continuation);
        this.deviceId = deviceId;
    }
}
