/*
 * Coroutine body that sends the value inside a Failure to the events of an MssuViewModel and
 * finishes with Unit. The view model and the task are set once in the constructor and copied by
 * create, which ignores the scope. invoke calls invokeSuspend directly and returns Unit
 * regardless.
 */
package app.teldelor.observers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import kotlin.ResultKt;

public final class SaveResultTwo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MssuViewModel host;
    public final AbstractTask value;

    public SaveResultTwo(MssuViewModel viewModel, AbstractTask failure, Continuation continuation) {
        super(2, continuation);
        this.host = viewModel;
        this.value = failure;
    }

    @Override
    public Continuation create(Object scope, Continuation completion) {
        return new SaveResultTwo(host, value, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        SaveResultTwo lambda = (SaveResultTwo) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only a Failure task is accepted here: the cast throws for any other AbstractTask, and
        // the post is skipped as a result.
        host.getEvents().post(((Failure) value).value);
        return Unit.INSTANCE;
    }
}
