package preferences;

import android.text.TextUtils;

import java.util.Collections;

import collection.ChoiceEntryArray;

import app.prefs.DealsPreferences;

import util.AppUtils;

/**
 * Coroutine body loading the location filter as a list of entries, or null when none is set.
 */
public final class CommaListLoader extends Gf.j_2 implements Nf.e_2 {
    public Object L$0;

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object value) {
        CommaListLoader commaListLoader = new CommaListLoader(2, continuation);
        commaListLoader.L$0 = value;
        return commaListLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((CommaListLoader) a((Ef.e_2) continuation, (PreferencesContext) receiver)).t(Af.l.a);
    }

    @Override
    public final Object t(Object result) {
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        PreferencesContext preferencesContext = (PreferencesContext) this.L$0;
        String locationFilter = ((DealsPreferences) preferencesContext.preferencesProvider.get()).getLocationFilter(preferencesContext.appContext);
        // Null and empty filters both return null, never an empty list.
        if (TextUtils.isEmpty(locationFilter)) {
            return null;
        }
        // The stored value is a comma-separated list.
        String[] split = locationFilter.split(",");
        // Entries are added as split, untrimmed; empty pieces between commas are kept, trailing
        // empty ones are dropped by split.
        ChoiceEntryArray entries = new ChoiceEntryArray(split.length);
        Collections.addAll(entries, split);
        return entries;
    }

    public CommaListLoader(int arity, Ef.e_2 continuation) {
        super(arity, continuation);
    }
}
