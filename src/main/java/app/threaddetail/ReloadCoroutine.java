/*
 * Delivers one ThreadDetailEvent to a ThreadDetailViewModel's events live data from inside a
 * coroutine. invoke clones the lambda through create and runs invokeSuspend immediately. That call
 * posts the captured event and returns Unit without suspending. Its body matches
 * SendEventCoroutine.
 */
package app.threaddetail;

import kotlin.ResultKt;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailEvent $event;
    public final ThreadDetailViewModel this$0;

    public ReloadCoroutine(ThreadDetailViewModel threadDetailViewModel, ThreadDetailEvent threadDetailEventWrapper, Continuation continuation) {
        super(2, continuation);
        this.$event = threadDetailEventWrapper;
        this.this$0 = threadDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per launch keeps the captured view model and event.
        return new ReloadCoroutine(this.this$0, this.$event, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows here, so nothing is posted.
        ResultKt.throwOnFailure(obj);
        // Uses post, whereas ShowKeywordSavedCoroutine and the subscription snackbars call
        // setValue on the same live data.
        this.this$0.getEventsLiveData().post(this.$event);
        return Unit.INSTANCE;
    }
}
