/*
 * Sends one ThreadDetailEvent to a ThreadDetailViewModel's events live data from a coroutine.
 * invoke creates a fresh copy through create and calls invokeSuspend straight away. That call
 * posts the event and finishes with Unit. It never suspends, so the post happens during the invoke
 * call itself.
 */
package app.threaddetail;

import kotlin.ResultKt;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailEvent $event;
    public final ThreadDetailViewModel this$0;

    public SendEventCoroutine(ThreadDetailViewModel threadDetailViewModel, ThreadDetailEvent threadDetailEventWrapper, Continuation continuation) {
        super(2, continuation);
        this.$event = threadDetailEventWrapper;
        this.this$0 = threadDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance with the same view model and event.
        return new SendEventCoroutine(this.this$0, this.$event, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Throws if resumed with a failure, before any event is posted.
        ResultKt.throwOnFailure(obj);
        this.this$0.getEventsLiveData().post(this.$event);
        return Unit.INSTANCE;
    }
}
