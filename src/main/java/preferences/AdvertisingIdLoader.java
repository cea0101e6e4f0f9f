package preferences;

import com.adjust.sdk.Adjust;

import util.AppUtils;

/**
 * Coroutine body returning the Adjust id; the receiver store is not used.
 */
public final class AdvertisingIdLoader extends Gf.j_2 implements Nf.e_2 {
    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object value) {
        return new AdvertisingIdLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((AdvertisingIdLoader) a((Ef.e_2) continuation, (DeviceInfoLocalStore) receiver)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // May be null when the SDK has not yet assigned an id.
        return Adjust.getAdid();
    }

    public AdvertisingIdLoader(int arity, Ef.e_2 continuation) {
        super(arity, continuation);
    }
}
