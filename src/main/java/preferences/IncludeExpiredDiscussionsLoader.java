/*
 * Coroutine body that reads the boolean stored under the
 * preferences_application_include_expired_discussions_key string resource. It reads it from the
 * DealsPreferences supplied by the receiving PreferencesContext and completes in one step.
 */
package preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.tippingcanoe.hukd.R;

import app.prefs.DealsPreferences;

import kotlin.ResultKt;

public final class IncludeExpiredDiscussionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver from create; invokeSuspend casts it to PreferencesContext.
     */
    public Object L$0;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        IncludeExpiredDiscussionsLoader includeExpiredDiscussionsLoader = new IncludeExpiredDiscussionsLoader(2, continuation);
        includeExpiredDiscussionsLoader.L$0 = value;
        return includeExpiredDiscussionsLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Runs the body directly on a fresh instance and returns its Boolean result.
        return ((IncludeExpiredDiscussionsLoader) create((PreferencesContext) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PreferencesContext preferencesContext = (PreferencesContext) this.L$0;
        // The key is resolved from the application context on each call, and a missing entry reads
        // as true, so the setting starts enabled.
        return Boolean.valueOf(((DealsPreferences) preferencesContext.preferencesProvider.get()).prefs.getBoolean(preferencesContext.appContext.getString(R.string.preferences_application_include_expired_discussions_key), true));
    }

    public IncludeExpiredDiscussionsLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
