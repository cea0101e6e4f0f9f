/*
 * Coroutine body that stores a country configuration hash, together with the current time, through
 * the configuration editor of a PepperUserActivityTracker receiver. An empty hash is not stored:
 * it is logged under PEPPER_CONFIGURATION and the body returns Unit without touching preferences.
 * The hash is fixed at construction and carried into each copy that create makes.
 */
package app.account.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.logging.LogCategory;
import app.prefs.ConfigTokenEditor;
import app.threaddetail2.Logger;

public final class SaveCountryHash extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String hash;
    public Object source;

    public SaveCountryHash(String hash, Continuation continuation) {
        super(2, continuation);
        this.hash = hash;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        SaveCountryHash lambda = new SaveCountryHash(this.hash, completion);
        // The receiver must be a PepperUserActivityTracker; it is stored here for invokeSuspend.
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((SaveCountryHash) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PepperUserActivityTracker configurationStore = (PepperUserActivityTracker)this.source;
        String hash = this.hash;
        // Only a hash of length zero takes the logging branch. Any hash of one or more characters
        // is written with a timestamp.
        if (hash.length() == 0) {
            Logger.log(LogCategory.PEPPER_CONFIGURATION, null, "Country configuration hash is empty", null);
            return Unit.INSTANCE;
        } else {
            ConfigTokenEditor editor = configurationStore.getPepperWrapper().createPepperStore();
            // The timestamp is read from the tracker's time provider at the moment of the write,
            // not when the coroutine was built.
            editor.putCountryToken(configurationStore.getTimeProvider().currentTimeMillis(), hash);
            editor.apply();
            return Unit.INSTANCE;
        }
    }
}
