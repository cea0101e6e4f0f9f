/*
 * Records a GapLoadState for one thread id in the commentGapTypes map held by a
 * CommentListManager's commentListState. invoke builds a copy through create and runs
 * invokeSuspend at once. That call updates the state flow with a compare-and-set loop, so
 * concurrent writers cannot lose each other's changes. It finishes with Unit once its update
 * lands.
 */
package app.threaddetail;

import kotlin.ResultKt;
import com.pelnono.presentation.threaddetail.CommentListManager;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.util.MapUtils;

public final class StoreThreadEntryCoroutine extends SuspendLambda implements Function2 {
    public final GapLoadState $entry;
    public final long $threadId;
    public final CommentListManager this$0;

    public StoreThreadEntryCoroutine(CommentListManager commentListManager, long j, GapLoadState gapLoadState, Continuation continuation) {
        super(2, continuation);
        this.$threadId = j;
        this.this$0 = commentListManager;
        this.$entry = gapLoadState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        long j = this.$threadId;
        GapLoadState gapLoadState = this.$entry;
        // Each launch copies the manager, thread id and entry into its own instance.
        return new StoreThreadEntryCoroutine(this.this$0, j, gapLoadState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StoreThreadEntryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume throws before the state is read.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.this$0.commentListState;
        // Retries until compareAndSet succeeds. If another writer replaced the state between
        // getValue and compareAndSet, the copy is rebuilt from the newer state and that change is
        // kept.
        while (true) {
            Object value = mutableStateFlow.getValue();
            MainCommentDetailActionState mainCommentDetailActionState = (MainCommentDetailActionState) value;
            // Copies the map instead of changing the one inside the current state, which
            // collectors may still hold.
            LinkedHashMap map = MapUtils.toMutableMap(mainCommentDetailActionState.commentGapTypes);
            // An existing entry for the same thread id is overwritten, so each id keeps at most
            // one gap state.
            map.put(new Long(this.$threadId), this.$entry);

            // Flag 1 keeps the first property from the current state, so only the gap map changes;
            // UpdateStateCoroutine passes 2 to keep the map instead.
            MainCommentDetailActionState copy = MainCommentDetailActionState.copy(mainCommentDetailActionState, null, map, 1);
            // Succeeds only if the flow still holds the exact value read above; otherwise the loop
            // starts again.
            if (mutableStateFlow.compareAndSet(value, copy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
