/*
 * Stores a new CommentLoadState as the filter in a CommentListManager's commentListState. invoke
 * copies the lambda through create and runs invokeSuspend straight away. That call uses a
 * compare-and-set loop so that a concurrent update, such as a gap entry from
 * StoreThreadEntryCoroutine, is not overwritten. It ends with Unit once the write succeeds.
 */
package app.threaddetail;

import kotlin.ResultKt;
import com.pelnono.presentation.threaddetail.CommentListManager;
import emptystate.CommentLoadState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UpdateStateCoroutine extends SuspendLambda implements Function2 {
    public final CommentLoadState $filter;
    public final CommentListManager this$0;

    public UpdateStateCoroutine(CommentListManager commentListManager, CommentLoadState commentLoadState, Continuation continuation) {
        super(2, continuation);
        this.$filter = commentLoadState;
        this.this$0 = commentListManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch copies the manager and filter into a new instance.
        return new UpdateStateCoroutine(this.this$0, this.$filter, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Throws on a failed resume, leaving the state untouched.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.this$0.commentListState;
        // Loops until compareAndSet accepts a copy built from the value it read.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Flag 2 keeps the second property, the gap map, from the current state, so only the
            // filter is replaced.
            MainCommentDetailActionState copy = MainCommentDetailActionState.copy((MainCommentDetailActionState) value, this.$filter, null, 2);
            // Fails if the state changed after getValue; the next pass then reapplies the filter
            // to the newer state.
            if (mutableStateFlow.compareAndSet(value, copy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
