package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import java.util.LinkedHashMap;

/**
 * Coroutine that records a gap load state for one thread id in the UI state's commentGapTypes map.
 */
public final class PutEntryCoroutine extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailViewModel2 viewModel;

    public final long threadId;

    public final GapLoadState state;

    public PutEntryCoroutine(ThreadDetailViewModel2 thisRef, long threadId, GapLoadState state, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.threadId = threadId;
        this.state = state;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        return new PutEntryCoroutine(this.viewModel, threadId, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        // Builds a fresh coroutine for this scope and runs its body once.
        PutEntryCoroutine coroutine = (PutEntryCoroutine) a((Ef.e_2) obj2, scope);
        Af.l unit = Af.l.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        eg.h0_2 mutableStateFlow;
        Object current;
        UiState uiState;
        LinkedHashMap mutableMap;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        mutableStateFlow = this.viewModel.uiState;
        // Compare-and-set retry loop: if another writer changed the state between read and write,
        // the copy is rebuilt from the newer value so no update is lost.
        do {
            current = mutableStateFlow.getValue();
            UiState previous = (UiState) current;
            // Works on a copy so the previous state's map is never altered; an existing entry for
            // the same id is replaced.
            mutableMap = Bf.z_2.W0(previous.commentGapTypes);
            mutableMap.put(new Long(this.threadId), this.state);
            // Mask 31 keeps the first five fields from previous and takes only the new map.
            uiState = UiState.copy(previous, false, false, false, null, null, mutableMap, 31);
        } while (!mutableStateFlow.j(current, uiState));
        return Af.l.a;
    }
}
