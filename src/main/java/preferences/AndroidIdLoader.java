package preferences;

import android.content.Context;

import app.db.converter.ActionTimestampParser;

import util.AppUtils;

/**
 * Coroutine body reading an identifier from the context's content resolver via
 * ActionTimestampParser.
 */
public final class AndroidIdLoader extends Gf.j_2 implements Nf.e_2 {
    public Object L$0;

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object value) {
        AndroidIdLoader androidIdLoader = new AndroidIdLoader(2, continuation);
        androidIdLoader.L$0 = value;
        return androidIdLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((AndroidIdLoader) a((Ef.e_2) continuation, (DeviceInfoLocalStore) receiver)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        Context context = ((DeviceInfoLocalStore) this.L$0).context;
        // The result is returned as-is, including null.
        return ActionTimestampParser.read(context.getContentResolver());
    }

    public AndroidIdLoader(int arity, Ef.e_2 continuation) {
        super(arity, continuation);
    }
}
