/*
 * Coroutine body that saves an email, a description and an image URL as three CounterEntity rows
 * keyed USER_EMAIL, DESCRIPTION and IMAGE, inserting them in one insertUsers call on the
 * receiver's authenticated user DAO. The three strings are captured at construction. create stores
 * the receiver, which must be an AuthenticatedUserRepository, in the field named result, and
 * invokeSuspend casts it back.
 */
package app.account.session;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.preferences.entity.CounterEntity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import keys.Key;

public final class UserReportSubmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String imageUrl;
    public Object result;
    public final String email;
    public final String description;

    public UserReportSubmitter(String email, String description, String imageUrl, Continuation continuation) {
        super(2, continuation);
        this.email = email;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        String description = this.description;
        String imageUrl = this.imageUrl;
        UserReportSubmitter lambda = new UserReportSubmitter(this.email, description, imageUrl, completion);
        lambda.result = value;
        return lambda;
    }

    @Override
    public Object invoke(Object repository, Object completion) {
        return ((UserReportSubmitter) create(repository, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result parameter here is the resume value, which is separate from the result field
        // that holds the receiver.
        ResultKt.throwOnFailure(result);
        AuthenticatedUserRepository repository = (AuthenticatedUserRepository) this.result;
        // Rows are built in the fixed order email, description, image and passed to the DAO as a
        // single list.
        List entries = CollectionsKt.listOf(new CounterEntity[]{new CounterEntity(Key.USER_EMAIL, this.email), new CounterEntity(Key.DESCRIPTION, this.description), new CounterEntity(Key.IMAGE, this.imageUrl)});
        repository.getAuthenticatedUserDao().insertUsers(entries);
        return Unit.INSTANCE;
    }
}
