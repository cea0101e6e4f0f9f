/*
 * Coroutine body that records a GapLoadState for a thread id in the commentGapTypes map of the
 * view model's uiState. It copies the current map, puts the entry, and installs a new UiState
 * holding that map through a compare-and-set loop. It completes without suspending.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import java.util.LinkedHashMap;

public final class PutEntryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel2 viewModel;

    public final long threadId;

    /**
     * Stored under threadId; a later run with the same id replaces the earlier state instead of
     * adding a second entry.
     */
    public final GapLoadState state;

    public PutEntryCoroutine(ThreadDetailViewModel2 thisRef, long threadId, GapLoadState state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.threadId = threadId;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PutEntryCoroutine(this.viewModel, threadId, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        PutEntryCoroutine coroutine = (PutEntryCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object current;
        UiState uiState;
        LinkedHashMap mutableMap;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        mutableStateFlow = this.viewModel.uiState;
        do {
            current = mutableStateFlow.getValue();
            UiState previous = (UiState) current;
            // A fresh copy is taken on every attempt, so the map held by the previous state is not
            // changed here. A retry also starts from the newer state's entries, not from a map
            // built on stale data.
            mutableMap = (LinkedHashMap) MapsKt.toMutableMap(previous.commentGapTypes);
            mutableMap.put(new Long(this.threadId), this.state);
            // 31 is binary 011111, which leaves only bit 5 clear: the sixth value slot, where the
            // new map goes.
            uiState = UiState.copy(previous, false, false, false, null, null, mutableMap, 31);
        } while (!mutableStateFlow.compareAndSet(current, uiState));
        return Unit.INSTANCE;
    }
}
