/*
 * Coroutine body that reads the location filter from the DealsPreferences supplied by the
 * receiving PreferencesContext. It turns the filter into a set of entries, or returns null when
 * nothing is stored.
 */
package preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.text.TextUtils;

import java.util.Collections;

import androidx.collection.ArraySet;

import app.prefs.DealsPreferences;

import kotlin.ResultKt;

public final class CommaListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CommaListLoader commaListLoader = new CommaListLoader(2, continuation);
        commaListLoader.L$0 = value;
        return commaListLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((CommaListLoader) create((PreferencesContext) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PreferencesContext preferencesContext = (PreferencesContext) this.L$0;
        String locationFilter = ((DealsPreferences) preferencesContext.preferencesProvider.get()).getLocationFilter(preferencesContext.appContext);
        if (TextUtils.isEmpty(locationFilter)) {
            // A null or empty filter yields null rather than an empty set, so callers see two
            // different outcomes.
            return null;
        }
        // The stored value is a comma-separated list.
        String[] split = locationFilter.split(",");
        // The set is sized to the split count, and duplicates collapse, so "a,b,a" gives {a, b].
        // String.split drops trailing empty strings, so "a,b," also gives {a, b}, while "a,,b"
        // keeps an empty entry.
        ArraySet entries = new ArraySet(split.length);
        Collections.addAll(entries, split);
        return entries;
    }

    public CommaListLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
