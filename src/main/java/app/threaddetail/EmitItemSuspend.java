/*
 * Coroutine body that posts one captured ThreadDetailEvent to the thread detail view model's
 * events live data. The view model and the event are fixed at construction and copied into each
 * instance create() builds; invoke() then runs invokeSuspend() with Unit. The body rethrows a
 * failed result, posts the event and returns Unit without suspending.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;

public final class EmitItemSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailEvent $item;
    public final ThreadDetailViewModel $this_sendEvent;

    /**
     * The constructor takes the view model first and the event second, although the fields are
     * declared the other way round.
     */
    public EmitItemSuspend(ThreadDetailViewModel threadDetailViewModel, ThreadDetailEvent threadDetailEventWrapper, Continuation continuation) {
        super(2, continuation);
        this.$this_sendEvent = threadDetailViewModel;
        this.$item = threadDetailEventWrapper;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Passing the same captured event means every run of a copy posts the same item.
        return new EmitItemSuspend(this.$this_sendEvent, this.$item, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EmitItemSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.$this_sendEvent.getEventsLiveData().post(this.$item);
        return Unit.INSTANCE;
    }
}
