package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import emptystate.CommentLoadState;

/**
 * Coroutine that stores a CommentLoadState in the UI state.
 */
public final class ApplyFilterCoroutine extends Gf.j_2 implements Nf.e_2 {
    public final ThreadDetailViewModel2 viewModel;

    public final CommentLoadState filter;

    public ApplyFilterCoroutine(ThreadDetailViewModel2 thisRef, CommentLoadState filter, Ef.e_2 continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.filter = filter;
    }

    @Override
    public final Ef.e_2 a(Ef.e_2 continuation, Object obj) {
        return new ApplyFilterCoroutine(this.viewModel, this.filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bg.z_2 scope = (bg.z_2) obj;
        ApplyFilterCoroutine coroutine = (ApplyFilterCoroutine) a((Ef.e_2) obj2, scope);
        Af.l unit = Af.l.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        eg.h0_2 mutableStateFlow;
        Object current;
        UiState uiState;
        Ff.a_2 coroutineSingletons = Ff.a_2.COROUTINE_SUSPENDED;
        y0.c_2.G(obj);
        mutableStateFlow = this.viewModel.uiState;
        // Retried until the compare-and-set succeeds, so concurrent edits to other fields are
        // kept.
        do {
            current = mutableStateFlow.getValue();
            UiState previous = (UiState) current;
            // Mask 47 leaves bit 4 clear, so only the fifth field is replaced by filter; the rest
            // come from previous.
            uiState = UiState.copy(previous, false, false, false, null, this.filter, null, 47);
        } while (!mutableStateFlow.j(current, uiState));
        return Af.l.a;
    }
}
