package preferences;

import com.tippingcanoe.hukd.R;

import app.prefs.DealsPreferences;

import util.AppUtils;

/**
 * Coroutine body that reads whether expired discussions are included; receives a
 * PreferencesContext through L$0.
 */
public final class IncludeExpiredDiscussionsLoader extends Gf.j_2 implements Nf.e_2 {
    public Object L$0;

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object value) {
        IncludeExpiredDiscussionsLoader includeExpiredDiscussionsLoader = new IncludeExpiredDiscussionsLoader(2, continuation);
        includeExpiredDiscussionsLoader.L$0 = value;
        return includeExpiredDiscussionsLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((IncludeExpiredDiscussionsLoader) a((Ef.e_2) continuation, (PreferencesContext) receiver)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        PreferencesContext preferencesContext = (PreferencesContext) this.L$0;
        // Defaults to true when the key was never stored, so expired discussions show by default.
        return Boolean.valueOf(((DealsPreferences) preferencesContext.preferencesProvider.get()).prefs.getBoolean(preferencesContext.appContext.getString(R.string.preferences_application_include_expired_discussions_key), true));
    }

    public IncludeExpiredDiscussionsLoader(int arity, Ef.e_2 continuation) {
        super(arity, continuation);
    }
}
