package preferences;

import com.tippingcanoe.hukd.R;

import app.prefs.DealsPreferences;

import util.AppUtils;

/**
 * Coroutine body that reads whether expired deals are included; receives a PreferencesContext
 * through L$0.
 */
public final class IncludeExpiredDealsLoader extends Gf.j_2 implements Nf.e_2 {
    public Object L$0;

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object value) {
        IncludeExpiredDealsLoader includeExpiredDealsLoader = new IncludeExpiredDealsLoader(2, continuation);
        includeExpiredDealsLoader.L$0 = value;
        return includeExpiredDealsLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((IncludeExpiredDealsLoader) a((Ef.e_2) continuation, (PreferencesContext) receiver)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure before any work is done.
        AppUtils.throwIfFailed(result);
        PreferencesContext preferencesContext = (PreferencesContext) this.L$0;
        // Defaults to true when the key has never been written.
        return Boolean.valueOf(((DealsPreferences) preferencesContext.preferencesProvider.get()).prefs.getBoolean(preferencesContext.appContext.getString(R.string.preferences_application_include_expired_deals_key), true));
    }

    public IncludeExpiredDealsLoader(int arity, Ef.e_2 continuation) {
        super(arity, continuation);
    }
}
