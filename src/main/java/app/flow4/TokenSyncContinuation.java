/*
 * Coroutine body that reads the user id and token saved in preferences and, when both are present,
 * signs the Iterable SDK in and asks it to register for push. It takes a
 * ConfigureIterableBasedOnUserConsentsUseCase as its value, which create stores on a fresh copy;
 * invoke runs that copy at once and returns Unit.
 */
package app.flow4;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.iterable.iterableapi.IterableApi;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Signs the Iterable SDK in with the user id and JWT the server gave at the last device post
 * (stored by the post-device flow), then registers the device for push. The SDK's
 * setUserId(userId, authToken) was inlined here; it is called instead.
 */
public final class TokenSyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    /**
     * The superclass keeps the arity given here; create always passes 2.
     */
    public TokenSyncContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TokenSyncContinuation tokenSyncContinuation = new TokenSyncContinuation(2, continuation);
        tokenSyncContinuation.value = obj;
        return tokenSyncContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        TokenSyncContinuation tokenSyncContinuation = (TokenSyncContinuation) create((ConfigureIterableBasedOnUserConsentsUseCase) obj, (Continuation) obj2);
        Unit result = unit;
        tokenSyncContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConfigureIterableBasedOnUserConsentsUseCase configureIterableBasedOnUserConsentsUseCase = (ConfigureIterableBasedOnUserConsentsUseCase) this.value;
        // getString returns the null default when the key was never written.
        String string = configureIterableBasedOnUserConsentsUseCase.store.preferences.getString("iterable_jwt_token_from_server", null);
        String string2 = configureIterableBasedOnUserConsentsUseCase.store.preferences.getString("iterable_user_id_from_server", null);
        // If either value is missing, nothing is sent to the SDK and the body simply returns.
        if (string2 != null && string != null) {
            IterableApi.getInstance().setUserId(string2, string);
            // Registration runs only after setUserId, while the same user is set.
            IterableApi.getInstance().registerForPush();
        }
        return Unit.INSTANCE;
    }
}
