/*
 * Coroutine body that turns a MessageDataHolder into an OpenDailyPickMessage keyed by its message
 * id and posts it to TorveRaViewModel's snackbar events flow. create() copies the view model and
 * update into a fresh instance per completion, and invoke() runs it with Unit.
 */
package app.torvera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendUpdateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TorveRaViewModel viewModel;
    public final MessageDataHolder update;

    public SendUpdateSuspend(TorveRaViewModel torveRaViewModel, MessageDataHolder messageDataHolder, Continuation continuation) {
        super(2, continuation);
        this.viewModel = torveRaViewModel;
        this.update = messageDataHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendUpdateSuspend(this.viewModel, this.update, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SendUpdateSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only the message id is read from the update; a new OpenDailyPickMessage is built on
        // every run.
        this.viewModel.getSnackbarEventsFlow().postValue(new OpenDailyPickMessage(this.update.getMessageId()));
        return Unit.INSTANCE;
    }
}
