package preferences;

import com.tippingcanoe.hukd.R;

import app.prefs.DealsPreferences;

import util.AppUtils;

/**
 * Coroutine body that reads whether local deals are included; receives a PreferencesContext
 * through L$0.
 */
public final class IncludeLocalDealsLoader extends Gf.j_2 implements Nf.e_2 {
    public Object L$0;

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object value) {
        IncludeLocalDealsLoader includeLocalDealsLoader = new IncludeLocalDealsLoader(2, continuation);
        includeLocalDealsLoader.L$0 = value;
        return includeLocalDealsLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((IncludeLocalDealsLoader) a((Ef.e_2) continuation, (PreferencesContext) receiver)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        PreferencesContext preferencesContext = (PreferencesContext) this.L$0;
        // Missing preference counts as true.
        return Boolean.valueOf(((DealsPreferences) preferencesContext.preferencesProvider.get()).prefs.getBoolean(preferencesContext.appContext.getString(R.string.preferences_application_include_local_deals_key), true));
    }

    public IncludeLocalDealsLoader(int arity, Ef.e_2 continuation) {
        super(arity, continuation);
    }
}
