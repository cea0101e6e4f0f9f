/*
 * Coroutine body that stores one OAuth token string under oauth_token in the preferences of a
 * PostDeviceStore receiver and reports the outcome. It returns Success with Unit when commit
 * returns true and Failure with DefaultError when it returns false.
 */
package app.account.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.paging2.Failure;
import app.paging2.Success;
import app.state.DefaultError;

public final class SaveOauthToken extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String token;
    public Object source;

    public SaveOauthToken(String token, Continuation continuation) {
        super(2, continuation);
        this.token = token;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        SaveOauthToken lambda = new SaveOauthToken(this.token, completion);
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((SaveOauthToken) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // commit waits for the write to finish, which is why the result can reflect it. On
        // Android, a null token passed to putString removes the key, so a later read yields null.
        return ((PostDeviceStore)this.source).preferences.edit().putString("oauth_token", this.token).commit() ? (new Success(Unit.INSTANCE)) : (new Failure(new DefaultError()));
    }
}
