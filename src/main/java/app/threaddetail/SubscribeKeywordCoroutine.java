/*
 * Asks a ThreadDetailViewModel to fetch comments with CommentItem.SUBSCRIBE_KEYWORD from inside a
 * coroutine. invoke clones the lambda through create and runs invokeSuspend at once. That call
 * makes a single fetchComments call and returns Unit. The body itself does not suspend.
 */
package app.threaddetail;

import kotlin.ResultKt;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubscribeKeywordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel this$0;

    public SubscribeKeywordCoroutine(ThreadDetailViewModel threadDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance holding only the view model.
        return new SubscribeKeywordCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscribeKeywordCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume throws here, so fetchComments is not called.
        ResultKt.throwOnFailure(obj);

        this.this$0.fetchComments(CommentItem.SUBSCRIBE_KEYWORD);
        return Unit.INSTANCE;
    }
}
